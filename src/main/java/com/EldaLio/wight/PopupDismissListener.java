/*
 * Runs whenever the account popup closes, including outside touches, resetting the owner's showing
 * flag and hiding the keyboard.
 */
package com.EldaLio.wight;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final AccountPopupEditText owner;

	PopupDismissListener(AccountPopupEditText owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.popupShowing = false;
		owner.hideKeyboard();
	}
}
