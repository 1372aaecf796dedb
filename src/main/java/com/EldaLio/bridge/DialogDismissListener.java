/*
 * Dismiss listener that brings the floating point back after a dialog closes, but only while a
 * user is logged in and hiding the float has not been confirmed.
 */
package com.EldaLio.bridge;

import android.content.DialogInterface;

import com.EldaLio.module.point.PointManager;
import com.EldaLio.util.Dialogs;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final OkGameSdkManager sdk;

    DialogDismissListener(OkGameSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (OkGameSdkManager.loggedIn && !Dialogs.hideFloatConfirmed) {
            PointManager.getInstance().showFloat();
        }
    }
}
