/*
 * Runs on every dismissal of the phone-login popup, clearing the editor's popupShowing flag and
 * hiding the soft keyboard so the flag follows the popup's real state.
 */
package com.EldaLio.wight;

import android.widget.PopupWindow;

/**
 * {@link PhonePopupDismissListener} 实现了 {@link android.widget.PopupWindow.OnDismissListener}
 * 接口<br /><br />
 */

class PhonePopupDismissListener implements PopupWindow.OnDismissListener {

    final PhonePopupEditText editText;

    PhonePopupDismissListener(PhonePopupEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onDismiss() {
        editText.popupShowing = false;
        editText.hideKeyboard();
    }


}
