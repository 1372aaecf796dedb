/*
 * Click handler for the clear-all action of an AccountPopupEditText: it wipes the stored record
 * list and the owner's in-memory list, then closes the popup and refreshes the arrow.
 */
package com.EldaLio.wight;

import android.content.Context;
import android.view.View;

import com.EldaLio.util.SharedPreUtil;

class ClearRecordClickListener implements View.OnClickListener {

	final AccountPopupEditText owner;
	final Context context;
	ClearRecordClickListener(AccountPopupEditText owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// A null or empty list makes the click do nothing.
		if (owner.userList != null) {
			if (owner.userList.size() > 0) {
				SharedPreUtil.remove(context, "key_saveUsers");
				owner.userList.clear();
				owner.dismissPopup();
				owner.updateDropDownVisibility();
			}
		}
	}
}
