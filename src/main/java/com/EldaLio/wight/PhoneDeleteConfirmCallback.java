/*
 * Confirmation result for deleting one phone-login record: confirming deletes the account captured
 * at construction.
 */
package com.EldaLio.wight;

import com.EldaLio.util.Dialogs;

/**
 * {@link PhoneDeleteConfirmCallback} 实现了 {@link Dialogs.ConfirmListener} 接口<br /><br />
 */

class PhoneDeleteConfirmCallback implements Dialogs.ConfirmListener {

    final PhonePopupEditText editText;
    final String account;

    PhoneDeleteConfirmCallback(PhonePopupEditText editText, String account) {
        this.editText = editText;
        this.account = account;
    }

    @Override
    public void onEnsure() {
        editText.deleteRecord(account);
    }

    /**
     * Cancelling leaves the records and the popup unchanged.
     */
    @Override
    public void onCancel() {

    }


}
