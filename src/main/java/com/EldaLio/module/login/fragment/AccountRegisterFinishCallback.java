/*
 * Finishes a registration once the storage permission check answers, in the same way a password
 * login finishes. Both outcomes show a welcome toast, close the activity without animation, log
 * the response and post it to the SDK manager as a login result. Only when permission is granted
 * is the new account saved as a switchable user.
 */
package com.EldaLio.module.login.fragment;

import android.widget.Toast;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.user.LoginUser;
import com.EldaLio.util.Logger;
import com.EldaLio.util.PermissionUtils;
import com.EldaLio.util.SharedPreUtil;
import com.EldaLio.util.ToastHelper;

class AccountRegisterFinishCallback implements PermissionUtils.SinglePermissionCallback {

    /**
     * The register fragment whose account and password fields still hold the values captured on
     * the last register click.
     */
    final AccountRegisterFragment fragment;
    final LoginResponse user;

    AccountRegisterFinishCallback(AccountRegisterFragment fragment, LoginResponse user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onPermissionGranted() {
        // The new account is recorded as ACCOUNT_PWD, so the switch screen later signs it in with
        // a password login.
        LoginUser loginUser = new LoginUser(fragment.account, fragment.password, LoginUser.LoginType.ACCOUNT_PWD);
        SharedPreUtil.saveSwitchUser(fragment.getActivity(), loginUser);
        ToastHelper helper = new ToastHelper(OkGameSdkManager.getInstance().activity);
        helper.show(user.getUserName() + " , " + "欢迎回来 ", Toast.LENGTH_SHORT);
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0, 0);
        Logger.info("loginDao ===  " + user.toString());
        // The result message is posted only after the activity has been told to finish.
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, user);
    }

    @Override
    public void onPermissionDenied() {
        // The denied branch skips the switch record but still completes the login, so registration
        // never stalls on the permission answer.
        ToastHelper helper = new ToastHelper(OkGameSdkManager.getInstance().activity);
        helper.show(user.getUserName() + " , " + "欢迎回来 ", Toast.LENGTH_SHORT);
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0, 0);
        Logger.info("loginDao ===  " + user.toString());
        OkGameSdkManager.getInstance().sendMessage(OkGameSdkManager.MSG_LOGIN_RESULT, user);
    }
}
