/*
 * Runs on every close of the image dialog and clears publicAccountView. That field alone decides
 * whether showPublicAccount inflates again, and the dialog field is kept.
 */
package com.EldaLio.util;

import android.content.DialogInterface;

final class PublicAccountDismiss implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (Dialogs.publicAccountView != null) {
            Dialogs.publicAccountView = null;
        }
        if (Dialogs.publicAccountDialog != null) {
            Dialogs.publicAccountDialog.dismiss();
        }
    }
}
