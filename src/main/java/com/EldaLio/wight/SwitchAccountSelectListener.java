/*
 * Handles row actions in the switch-account popup of SwitchAccountPopupEditText. A click closes
 * the popup and passes the chosen user to the select listener. A delete passes the user straight
 * to the delete listener, with no confirmation and without closing the popup.
 */
package com.EldaLio.wight;

import com.EldaLio.module.login.adapter.RecordAdapter;

/**
 * {@link SwitchAccountSelectListener} 实现了 {@link
 * RecordAdapter.ItemActionListener} 接口<br /><br />
 */

class SwitchAccountSelectListener implements RecordAdapter.ItemActionListener {

    final SwitchAccountPopupEditText editText;

    SwitchAccountSelectListener(SwitchAccountPopupEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onItemClick(int position) {
        editText.dismissPopup();
        if (editText.selectListener != null) {
            editText.selectListener.onUserSelected(editText.displayedUsers.get(position));
        }
    }

    @Override
    public void onItemDelete(int position) {
        if (editText.deleteListener != null) {
            editText.deleteListener.onUserDeleted(editText.displayedUsers.get(position));
        }
    }

}
