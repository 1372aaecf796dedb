/*
 * Handles the confirm dialog's cancel button: it closes the shared dialog and clears confirmDialog
 * and confirmView so showConfirm rebuilds next time, then calls onCancel.
 */
package com.EldaLio.util;

import android.view.View;

final class ConfirmCancelClick implements View.OnClickListener {
    final Dialogs.ConfirmListener listener;

    ConfirmCancelClick(Dialogs.ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (Dialogs.confirmDialog != null) {
            Dialogs.confirmDialog.dismiss();
            Dialogs.confirmDialog = null;
            Dialogs.confirmView = null;
        }
        if (listener != null) {
            listener.onCancel();
        }
    }
}
