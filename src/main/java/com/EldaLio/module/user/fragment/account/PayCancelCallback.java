/*
 * Confirm action of the cancel-payment dialog: it releases pay resources, then finishes the
 * activity.
 */
package com.EldaLio.module.user.fragment.account;

import com.EldaLio.util.Dialogs;

class PayCancelCallback implements Dialogs.SingleButtonListener {
    final BaseAccountActivity activity;

    PayCancelCallback(BaseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnsure() {
        activity.releasePayResources();
        activity.finish();
    }
}
