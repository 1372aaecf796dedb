/*
 * Answers the guest binding prompt. Both buttons run a storage permission check, and each hands
 * off to a different guest bind callback: phone binding on confirm, account binding on cancel.
 */
package com.EldaLio.module.login.fragment;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.SharedPreUtil;

class BindAccountDialogListener implements Dialogs.ConfirmListener {

    /**
     * Exposed to the callbacks, which read the fragment's fields and activity through it.
     */
    final AccountSwitchFragment outer;
    final LoginResponse user;

    BindAccountDialogListener(AccountSwitchFragment outer, LoginResponse user) {
        this.outer = outer;
        this.user = user;
    }

    @Override
    public void onEnsure() {
        SharedPreUtil.checkStoragePermission(outer.getActivity(), new GuestBindPhoneFlowCallback(this));
    }

    @Override
    public void onCancel() {
        SharedPreUtil.checkStoragePermission(outer.getActivity(), new GuestBindAccountFlowCallback(this));
    }
}
