/*
 * Completes a login and moves the user straight to phone binding once the storage permission check
 * answers. Both outcomes post the login result, then start BaseAccountActivity with showingType 5
 * in a new task. The hosting activity then closes without a transition. Only on grant is the
 * current account saved as a switchable record first.
 */
package com.EldaLio.module.login.fragment;

import android.content.Intent;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.user.LoginUser;
import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.SharedPreUtil;

class BindPhoneFlowCallback implements PermissionUtils.SinglePermissionCallback {

    final BindPhoneDialogListener parent;

    BindPhoneFlowCallback(BindPhoneDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted() {
        // Uses the fragment's current type rather than a fixed one, so a phone-code account is
        // stored as phone-code.
        LoginUser loginUser = new LoginUser(parent.outer.account, parent.outer.password, parent.outer.loginType);
        SharedPreUtil.saveSwitchUser(parent.outer.getActivity(), loginUser);
        // The SDK is told about the login before the binding screen opens, so the game sees a
        // signed-in user even if binding is abandoned.
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, parent.user);
        Intent intent = new Intent(parent.outer.getActivity(), BaseAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showingType", 5);
        parent.outer.getActivity().startActivity(intent);
        parent.outer.getActivity().overridePendingTransition(0, 0);
        // Finishing after starting the new activity means the binding screen replaces the login
        // screen instead of stacking on it.
        parent.outer.getActivity().finish();
    }

    @Override
    public void onPermissionDenied() {
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, parent.user);
        Intent intent = new Intent(parent.outer.getActivity(), BaseAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showingType", 5);
        parent.outer.getActivity().startActivity(intent);
        parent.outer.getActivity().overridePendingTransition(0, 0);
        parent.outer.getActivity().finish();
    }
}
