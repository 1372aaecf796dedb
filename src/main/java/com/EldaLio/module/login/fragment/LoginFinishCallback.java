/*
 * Final step of a login from the account-switch screen, run after the storage-permission check.
 * Both outcomes show a welcome toast with the account name, close the current activity without
 * animation and send the login result to the SDK manager. Only the granted outcome first saves the
 * user to the switch list.
 */
package com.EldaLio.module.login.fragment;

import android.widget.Toast;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.user.LoginUser;
import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;

/**
 * 登录完成
 */
class LoginFinishCallback implements PermissionUtils.SinglePermissionCallback {
    final AccountSwitchFragment loginFragment;
    final LoginResponse result;

    LoginFinishCallback(AccountSwitchFragment fragment, LoginResponse result) {
        this.loginFragment = fragment;
        this.result = result;
    }

    @Override
    public void onPermissionGranted() {
        // The user is built from the switch fragment's current account, password and login type,
        // so those fields must be set before the check runs.
        LoginUser user = new LoginUser(loginFragment.account, loginFragment.password, loginFragment.loginType);
        SharedPreUtil.saveSwitchUser(loginFragment.getActivity(), user);

        // The toast uses the SDK manager's activity, not the activity that is closed on the next
        // line.
        new ToastHelper(OkGameSdkManager.getInstance().activity).show(loginFragment.account + " , 欢迎回来 ", Toast.LENGTH_SHORT);
        loginFragment.getActivity().finish();
        loginFragment.getActivity().overridePendingTransition(0, 0);
        // Here the result is sent after the activity is finished, whereas AccountBindCallback
        // sends it first.
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, result);
    }

    @Override
    public void onPermissionDenied() {
        new ToastHelper(OkGameSdkManager.getInstance().activity).show(loginFragment.account + " , 欢迎回来 ", Toast.LENGTH_SHORT);
        loginFragment.getActivity().finish();
        loginFragment.getActivity().overridePendingTransition(0, 0);
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, result);
    }
}
