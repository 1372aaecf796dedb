/*
 * Runs on any tip close, such as an outside touch. It clears tipDialog and tipView so the next
 * showTip rebuilds with its own message.
 */
package com.EldaLio.util;

import android.content.DialogInterface;

final class TipDismiss implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (Dialogs.tipDialog != null) {
            Dialogs.tipDialog.dismiss();
            Dialogs.tipDialog = null;
            Dialogs.tipView = null;
        }
    }
}
