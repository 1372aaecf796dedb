/*
 * Handles the confirm dialog's ensure button. It closes and clears the shared dialog state first,
 * so a listener that calls showConfirm again gets a new dialog, then calls onEnsure.
 */
package com.EldaLio.util;

import android.view.View;

final class ConfirmEnsureClick implements View.OnClickListener {
    final Dialogs.ConfirmListener listener;

    ConfirmEnsureClick(Dialogs.ConfirmListener listener) {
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
            listener.onEnsure();
        }
    }
}
