/*
 * Handles the title-bar back button by popping the activity's stored fragment and then clearing
 * it. A second tap does nothing until setFragment stores another fragment.
 */
package com.EldaLio.module.user.fragment.account;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseAccountActivity activity;

    BackClickListener(BaseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentFragment != null) {
            activity.currentFragment.popStack();
            activity.currentFragment = null;
        }
    }
}
