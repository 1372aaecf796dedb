/*
 * Ends the phone-code login once the storage permission request returns. In both outcomes it shows
 * a welcome toast with the response's user name on OkGameSdkManager's activity, finishes the
 * fragment's activity without animation and sends the response as MSG_LOGIN_RESULT. Only a granted
 * permission first saves the phone and code as a PHONE_CODE switch user.
 */
package com.EldaLio.module.login.fragment;

import android.widget.Toast;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.user.LoginUser;
import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;

class PhoneLoginCallback implements PermissionUtils.SinglePermissionCallback {
    final PhoneCodeLoginFragment fragment;
    final LoginResponse user;

    PhoneLoginCallback(PhoneCodeLoginFragment fragment, LoginResponse user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onPermissionGranted() {
        // Uses the phone and code the fragment stored when login was tapped, so the saved pair
        // matches what was submitted.
        LoginUser loginUser = new LoginUser(fragment.phone,fragment.code, LoginUser.LoginType.PHONE_CODE);
        SharedPreUtil.saveSwitchUser(fragment.getActivity(), loginUser);
        new ToastHelper(OkGameSdkManager.getInstance().activity).show(user.getUserName() + " , 欢迎回来 ", Toast.LENGTH_SHORT);
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0, 0);
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, user);
    }

    @Override
    public void onPermissionDenied() {
        new ToastHelper(OkGameSdkManager.getInstance().activity).show(user.getUserName() + " , 欢迎回来 ", Toast.LENGTH_SHORT);
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0, 0);
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, user);
    }
}
