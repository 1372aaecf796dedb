/*
 * Close button of the image dialog. It drops publicAccountView so the next showPublicAccount
 * rebuilds, then dismisses the dialog.
 */
package com.EldaLio.util;

import android.view.View;

final class PublicAccountCloseClick implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (Dialogs.publicAccountView != null) {
            Dialogs.publicAccountView = null;
        }
        if (Dialogs.publicAccountDialog != null) {
            Dialogs.publicAccountDialog.dismiss();
        }
    }
}
