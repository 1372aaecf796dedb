/*
 * Handles the result of the storage-permission check that starts when the user confirms the
 * bind-phone dialog after a login. Both outcomes send the login result to the SDK manager, open
 * BaseAccountActivity with showingType 5 and close the current activity without animation. Only
 * the granted outcome first stores the logged-in user in the switch-user list.
 */
package com.EldaLio.module.login.fragment;

import android.content.Intent;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.user.LoginUser;
import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.SharedPreUtil;

class AccountBindCallback implements PermissionUtils.SinglePermissionCallback {
    /**
     * Gives access to the login fragment's credentials and to the login response that both
     * callbacks report.
     */
    final BindPhoneCallback parent;

    AccountBindCallback(BindPhoneCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted() {
        // The saved user takes the fragment's current name, password and login type, so these must
        // be set before the permission check starts.
        LoginUser user = new LoginUser(parent.fragment.userName, parent.fragment.password, parent.fragment.loginType);
        SharedPreUtil.saveSwitchUser(parent.fragment.getActivity(), user);
        // The result goes to the SDK before the account screen opens; the denied branch keeps the
        // same order.
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, parent.result);
        Intent intent = new Intent(parent.fragment.getActivity(), BaseAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showingType", 5);
        parent.fragment.getActivity().startActivity(intent);
        parent.fragment.getActivity().overridePendingTransition(0, 0);
        parent.fragment.getActivity().finish();
    }

    @Override
    public void onPermissionDenied() {
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, parent.result);
        Intent intent = new Intent(parent.fragment.getActivity(), BaseAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showingType", 5);
        parent.fragment.getActivity().startActivity(intent);
        parent.fragment.getActivity().overridePendingTransition(0, 0);
        parent.fragment.getActivity().finish();
    }
}
