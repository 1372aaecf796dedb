/*
 * Finishes a login begun through FastLoginCallback once the storage permission request returns. In
 * both outcomes it sends the LoginResponse to OkGameSdkManager as MSG_LOGIN_RESULT, opens
 * BaseAccountActivity in a new task with showingType 5, suppresses the transition animation and
 * finishes the current activity. Only a granted permission first saves the fragment's credentials
 * as the switch user.
 */
package com.EldaLio.module.login.fragment;

import android.content.Intent;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.user.LoginUser;
import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.SharedPreUtil;

class LoginSuccessCallback implements PermissionUtils.SinglePermissionCallback {
    final FastLoginCallback callback;

    LoginSuccessCallback(FastLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionGranted() {
        // Name, password and type are read from the fragment at this moment, so the userName
        // chosen in FastLoginCallback.onEnsure is the one saved.
        LoginUser loginUser = new LoginUser(
                callback.fragment.userName,
                callback.fragment.password,
                callback.fragment.loginType);
        SharedPreUtil.saveSwitchUser(callback. fragment.getActivity(), loginUser);

        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, callback.user);
        Intent intent = new Intent(callback.fragment.getActivity(), BaseAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showingType", 5);
        callback.fragment.getActivity().startActivity(intent);
        callback.fragment.getActivity().overridePendingTransition(0, 0);
        callback.fragment.getActivity().finish();
    }

    @Override
    public void onPermissionDenied() {
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, callback.user);
        Intent intent = new Intent(callback.fragment.getActivity(), BaseAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showingType", 5);
        callback.fragment.getActivity().startActivity(intent);
        callback.fragment.getActivity().overridePendingTransition(0, 0);
        callback.fragment.getActivity().finish();
    }
}
