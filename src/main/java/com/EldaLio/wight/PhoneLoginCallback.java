package com.EldaLio.wight;

import com.EldaLio.util.Dialogs;

/**
 * {@link PhoneLoginCallback} 实现了 {@link Dialogs.ConfirmListener} 接口<br /><br />
 */

class PhoneLoginCallback implements Dialogs.ConfirmListener {

    final PhonePopupEditText editText;
    final String account;

    PhoneLoginCallback(PhonePopupEditText editText, String account) {
        this.editText = editText;
        this.account = account;
    }

    @Override
    public void onEnsure() {
        editText.deleteRecord(account);
    }

    @Override
    public void onCancel() {

    }


}
