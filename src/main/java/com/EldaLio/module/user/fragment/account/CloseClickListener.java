/*
 * Handles the close button. While the native payment screen (tag payView) is visible it asks to
 * cancel the payment; otherwise it releases pay resources and finishes. payWeb is not checked
 * here, unlike the back key.
 */
package com.EldaLio.module.user.fragment.account;

import android.app.Fragment;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BaseAccountActivity activity;

    CloseClickListener(BaseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("payView");
        if (fragment != null && fragment.isVisible()) {
            activity.confirmCancelPay();
        } else {
            activity.releasePayResources();
            activity.finish();
        }
    }
}
