/*
 * Handles taps on the phone-login record list of PhonePopupEditText. Selecting a row closes the
 * popup and passes that record's name and password to the record click listener. Deleting a row
 * opens a confirmation on the first available activity, then refreshes the drop-down visibility.
 */
package com.EldaLio.wight;

import com.EldaLio.module.login.AccountPhoneActivity;
import com.EldaLio.module.login.LoginActivity;
import com.EldaLio.module.login.SwitchAccountActivity;
import com.EldaLio.module.login.adapter.RecordAdapter;
import com.EldaLio.util.ActivityStack;

/**
 * {@link PhoneAccountSelectListener} 实现了 {@link
 * RecordAdapter.ItemActionListener} 接口<br /><br />
 */

class PhoneAccountSelectListener implements RecordAdapter.ItemActionListener {

    final PhonePopupEditText editText;

    PhoneAccountSelectListener(PhonePopupEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onItemClick(int position) {

        // Both values are read from displayedUsers before dismissPopup runs, so position must
        // still be valid for that list.
        String userName = editText.displayedUsers.get(position).getName();
        String psw = editText.displayedUsers.get(position).getPsw();
        editText.dismissPopup();
        if (editText.recordClickListener != null) {
            editText.recordClickListener.onPhoneRecordClick(userName, psw);
        }
    }

    @Override
    public void onItemDelete(int position) {
        String name = editText.displayedUsers.get(position).getName();
        // The confirmation is hosted by the first non-null activity in this order; if all are
        // null, no dialog appears.
        if (ActivityStack.currentActivity() != null) {
            editText.showDeleteConfirm(ActivityStack.currentActivity(), name);
        } else if (AccountPhoneActivity.mAccountPhoneActivity != null) {
            editText.showDeleteConfirm(AccountPhoneActivity.mAccountPhoneActivity, name);
        } else if (LoginActivity.mLoginActivity != null) {
            editText.showDeleteConfirm(LoginActivity.mLoginActivity, name);
        } else if (SwitchAccountActivity.mSwitchActivity != null) {
            editText.showDeleteConfirm(SwitchAccountActivity.mSwitchActivity, name);
        }

        // Runs right after the dialog is shown, not after the user confirms; the deletion itself
        // happens later in PhoneDeleteConfirmCallback.
        editText.updateDropDownVisibility();
    }

}
