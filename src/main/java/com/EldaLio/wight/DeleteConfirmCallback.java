/*
 * Confirm-dialog callback holding one record's name and password; confirming passes both to the
 * owner's removeSavedUser, and cancelling does nothing.
 */
package com.EldaLio.wight;

import com.EldaLio.util.Dialogs;

class DeleteConfirmCallback implements Dialogs.ConfirmListener {

	final AccountPopupEditText owner;
	final String name;
	final String psw;

	DeleteConfirmCallback(AccountPopupEditText owner, String name, String psw) {
		this.owner = owner;
		this.name = name;
		this.psw = psw;
	}

	@Override
	public void onEnsure() {
		owner.removeSavedUser(name, psw);
	}

	@Override
	public void onCancel() {

	}
}
