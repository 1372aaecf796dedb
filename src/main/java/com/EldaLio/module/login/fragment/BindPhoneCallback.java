/*
 * Reacts to the bind-phone confirm dialog of LoginFirstFragment. Confirming closes the auto-login
 * dialog and asks for storage permission, and AccountBindCallback handles the answer. Cancelling
 * finishes the login through loginWithUser.
 */
package com.EldaLio.module.login.fragment;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.SharedPreUtil;

class BindPhoneCallback implements Dialogs.ConfirmListener {
    final LoginFirstFragment fragment;
    final LoginResponse result;

    BindPhoneCallback(LoginFirstFragment fragment, LoginResponse result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onEnsure() {
        // The dialog is dismissed only while the fragment is still attached, and the field is then
        // cleared so later null checks see no dialog.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            if (fragment.getActivity() != null) {
                fragment.loadingDialog.dismiss();
                fragment.loadingDialog = null;
            }
        }
        SharedPreUtil.checkStoragePermission(fragment.getActivity(), new AccountBindCallback(this));
    }

    @Override
    public void onCancel() {
        fragment.loginWithUser(result);
    }
}
