/*
 * Confirm handler of a one-button tip on the account-switch screen. It makes the switch screen
 * visible again and opens AccountLoginFragment.
 */
package com.EldaLio.module.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.util.Dialogs;

/**
 * Show account login fragment
 */
class ShowAccountLoginCallback implements Dialogs.SingleButtonListener {
    final AccountSwitchFragment fragment;
    final LoginResponse loginInfo;

    ShowAccountLoginCallback(AccountSwitchFragment fragment, LoginResponse loginInfo) {
        this.fragment = fragment;
        this.loginInfo = loginInfo;
    }

    @Override
    public void onEnsure() {
        fragment.rootView.setVisibility(View.VISIBLE);
        AccountLoginFragment accountFragment = new AccountLoginFragment();
        // The account name is passed as use_account_name only when the response has one; otherwise
        // the fragment gets no arguments at all.
        if (!TextUtils.isEmpty(loginInfo.getAccountName())) {
            Bundle data = new Bundle();
            data.putString("use_account_name", loginInfo.getAccountName());
            accountFragment.setArguments(data);
        }
        // Opened with true as the second argument, whereas DeleteUserDialogListener passes false
        // when it opens the first login page.
        fragment.addFragmentToActivity(accountFragment, true);
    }
}
