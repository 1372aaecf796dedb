/*
 * Runs on every dismissal of the switch-account popup, clearing the editor's popupShowing flag and
 * hiding the soft keyboard so the flag follows the popup's real state.
 */
package com.EldaLio.wight;

import android.widget.PopupWindow;

/**
 * {@link SwitchAccountDismissListener} 实现了 {@link android.widget.PopupWindow.OnDismissListener}
 * 接口<br /><br />
 */

class SwitchAccountDismissListener implements PopupWindow.OnDismissListener {

    final SwitchAccountPopupEditText editText;

    SwitchAccountDismissListener(SwitchAccountPopupEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onDismiss() {
        editText.popupShowing = false;
        editText.hideKeyboard();
    }

}
