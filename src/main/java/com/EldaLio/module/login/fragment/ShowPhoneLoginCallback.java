/*
 * Confirm handler of a one-button tip on the account-switch screen. It makes the switch screen
 * visible again and opens PhoneLoginFragment.
 */
package com.EldaLio.module.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.util.Dialogs;

/**
 * Show phone login fragment
 */
class ShowPhoneLoginCallback implements Dialogs.SingleButtonListener {
    final AccountSwitchFragment fragment;
    final LoginResponse loginInfo;

    ShowPhoneLoginCallback(AccountSwitchFragment fragment, LoginResponse loginInfo) {
        this.fragment = fragment;
        this.loginInfo = loginInfo;
    }

    @Override
    public void onEnsure() {
        fragment.rootView.setVisibility(View.VISIBLE);
        PhoneLoginFragment phoneLoginFragment = new PhoneLoginFragment();
        // The number is passed as use_mobile_num only when the response has one; otherwise the
        // fragment gets no arguments at all.
        if (!TextUtils.isEmpty(loginInfo.getMobileNum())) {
            Bundle data = new Bundle();
            data.putString("use_mobile_num", loginInfo.getMobileNum());
            phoneLoginFragment.setArguments(data);
        }
        // Opened with true as the second argument, the same as the account login page in
        // ShowAccountLoginCallback.
        fragment.addFragmentToActivity(phoneLoginFragment, true);
    }
}
