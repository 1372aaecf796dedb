/*
 * Handles the two outcomes of the auto-login dialog that LoginFirstFragment shows. On switch it
 * closes the dialog, marks an account switch and opens SwitchAccountActivity in place of the login
 * activity. On timeout it logs in with the credentials the fragment loaded, and the login type
 * chooses the presenter call.
 */
package com.EldaLio.module.login.fragment;

import android.content.Intent;

import com.EldaLio.config.AppConfig;
import com.EldaLio.module.login.LoginActivity;
import com.EldaLio.module.login.SwitchAccountActivity;
import com.EldaLio.wight.AutoLoginDialog;

class LoadingDialogListener implements AutoLoginDialog.AutoLoginListener {
    final LoginFirstFragment fragment;

    LoadingDialogListener(LoginFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchAccount() {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        // Set before the new screen starts; showLoadingDialog reads this flag and shows the login
        // page instead of the auto-login dialog.
        AppConfig.isSwitchAccount = true;
        Intent intent = new Intent(fragment.getActivity(), SwitchAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showPage", 1);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onTimeout() {
        // Phone-code users go through register with their stored name and code, and account users
        // go through login. Fast-login users go through fastLogin, with isSavedUser set first
        // because showUser and the bound callbacks branch on it.
        switch (fragment.loginType) {
            case PHONE_CODE:
                fragment.presenter.register(LoginActivity.mLoginActivity, fragment.userName, fragment.password);
                break;
            case ACCOUNT_PWD:
                fragment.presenter.login(LoginActivity.mLoginActivity, fragment.userName, fragment.password);
                break;
            case FAST_LOGIN:
                fragment.isSavedUser = true;
                fragment.presenter.fastLogin(LoginActivity.mLoginActivity);
                break;
        }
    }
}
