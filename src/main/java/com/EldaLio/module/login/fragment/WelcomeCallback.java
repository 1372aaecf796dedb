/*
 * Ends a LoginFirstFragment login once the storage permission request returns. In both outcomes it
 * shows a welcome toast with the fragment's userName, sends the LoginResponse to OkGameSdkManager
 * as MSG_LOGIN_RESULT and finishes the activity without animation. Only a granted permission first
 * saves the fragment's userName, password and loginType as the switch user.
 */
package com.EldaLio.module.login.fragment;

import android.widget.Toast;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.user.LoginUser;
import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;

class WelcomeCallback implements PermissionUtils.SinglePermissionCallback {
    final LoginFirstFragment fragment;
    final LoginResponse user;

    WelcomeCallback(LoginFirstFragment fragment, LoginResponse user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onPermissionGranted() {
        LoginUser loginUser =  new LoginUser(
                fragment.userName,
                fragment.password,
                fragment.loginType);
        // Unlike LoginSuccessCallback, no other activity is opened here. The toast uses the
        // fragment's userName rather than the response's name.
        SharedPreUtil.saveSwitchUser(fragment.getActivity(),loginUser);

        //进行toast提示吧
        new ToastHelper(fragment.getActivity()).show(fragment.userName + " , 欢迎回来 ", Toast.LENGTH_SHORT);
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, user);

        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onPermissionDenied() {
        new ToastHelper(fragment.getActivity()).show(fragment.userName + " , 欢迎回来 ", Toast.LENGTH_SHORT);
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, user);
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0, 0);
    }
}
