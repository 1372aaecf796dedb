/*
 * Completes a phone-and-password login once PhonePwdLoginFragment's storage-permission request
 * resolves. Both outcomes show a welcome toast with the user name, close the login activity and
 * send MSG_LOGIN_RESULT with the login result. Only a granted permission also records the phone
 * number and password as a switchable LoginUser of type ACCOUNT_PWD.
 */
package com.EldaLio.module.login.fragment;

import android.widget.Toast;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.user.LoginUser;
import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;

class PhonePwdLoginCallback implements PermissionUtils.SinglePermissionCallback {
    final PhonePwdLoginFragment fragment;
    final LoginResponse loginResult;

    PhonePwdLoginCallback(PhonePwdLoginFragment phonePwdLoginFragment, LoginResponse loginResult) {
        this.fragment = phonePwdLoginFragment;
        this.loginResult = loginResult;
    }

    @Override
    public void onPermissionGranted() {
        // Reads the fragment's package-private fields, which still hold the values from the login
        // tap that led here.
        SharedPreUtil.saveSwitchUser(fragment.getActivity(), new LoginUser(fragment.phoneNumber, fragment.password, LoginUser.LoginType.ACCOUNT_PWD));
        ToastHelper toastHelper = new ToastHelper(OkGameSdkManager.getInstance().activity);
        toastHelper.show(loginResult.getUserName() + " , 欢迎回来 ", Toast.LENGTH_SHORT);
        // The activity is finished before the result message is sent, and the toast uses the
        // manager's activity rather than the one being finished.
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0, 0);
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, loginResult);
    }

    @Override
    public void onPermissionDenied() {
        ToastHelper toastHelper = new ToastHelper(OkGameSdkManager.getInstance().activity);
        toastHelper.show(loginResult.getUserName() + " , 欢迎回来 ", Toast.LENGTH_SHORT);
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0, 0);
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, loginResult);
    }
}
