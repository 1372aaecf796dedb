/*
 * Runs whenever the confirm dialog closes, including by outside touch or back. It clears the
 * shared fields without calling any ConfirmListener method.
 */
package com.EldaLio.util;

import android.content.DialogInterface;

final class ConfirmDismiss implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (Dialogs.confirmDialog != null) {
            Dialogs.confirmDialog.dismiss();
            Dialogs.confirmDialog = null;
            Dialogs.confirmView = null;
        }
    }
}
