/*
 * Click handler that wipes every saved phone-login record. It removes the stored list from shared
 * preferences, empties the in-memory list, closes the popup and refreshes the drop-down
 * visibility.
 */
package com.EldaLio.wight;

import android.content.Context;
import android.view.View;

import com.EldaLio.util.SharedPreUtil;

/**
 * {@link PhoneClearUsersListener} 实现了 {@link View.OnClickListener} 接口<br /><br />
 */

class PhoneClearUsersListener implements View.OnClickListener {

    final PhonePopupEditText editText;
    final Context context;

    PhoneClearUsersListener(PhonePopupEditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list makes the click a no-op, leaving the stored records untouched.
        if (editText.displayedUsers != null && editText.displayedUsers.size() > 0) {
            SharedPreUtil.remove(context, "key_saveUsers_of_phone");
            editText.displayedUsers.clear();
            editText.dismissPopup();
            editText.updateDropDownVisibility();
        }
    }

}
