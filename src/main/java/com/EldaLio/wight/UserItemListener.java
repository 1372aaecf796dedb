/*
 * Turns row actions in the saved-account list into calls on an AccountPopupEditText: a tap closes
 * the popup and hands the row's name and password to recordClickListener, and a delete opens a
 * confirmation.
 */
package com.EldaLio.wight;

import com.EldaLio.module.login.AccountPhoneActivity;
import com.EldaLio.module.login.LoginActivity;
import com.EldaLio.module.login.SwitchAccountActivity;
import com.EldaLio.module.login.adapter.RecordAdapter;
import com.EldaLio.util.ActivityStack;

class UserItemListener implements RecordAdapter.ItemActionListener {

	final AccountPopupEditText owner;
	UserItemListener(AccountPopupEditText owner) {
		this.owner = owner;
	}

	/**
	 * 点击回调
	 */
	@Override
	public void onItemClick(int position) {
		// The position indexes owner.userList, which must be the list the adapter was built from.
		String name = owner.userList.get(position).getName();
		String psw = owner.userList.get(position).getPsw();
		owner.dismissPopup();
		if (owner.recordClickListener != null) {
			owner.recordClickListener.onRecordClick(name, psw);
		}
	}

	@Override
	public void onItemDelete(int position) {
		String name = owner.userList.get(position).getName();
		String psw = owner.userList.get(position).getPsw();
		// The dialog's activity is the first non-null of ActivityStack.currentActivity(), then the
		// static phone, login and switch activity instances; when all are null, no dialog opens.
		if (ActivityStack.currentActivity() != null) {
			owner.showDeleteConfirm(ActivityStack.currentActivity(), name, psw);
		} else if (AccountPhoneActivity.mAccountPhoneActivity != null){
			owner.showDeleteConfirm(AccountPhoneActivity.mAccountPhoneActivity, name, psw);
        } else if (LoginActivity.mLoginActivity != null) {
            owner.showDeleteConfirm(LoginActivity.mLoginActivity, name, psw);
        } else if (SwitchAccountActivity.mSwitchActivity != null) {
			owner.showDeleteConfirm(SwitchAccountActivity.mSwitchActivity, name, psw);
		}
		// The arrow is refreshed whether or not a dialog was shown.
		owner.updateDropDownVisibility();
	}
}
