/*
 * Handles the hide-float cancel button. It clears hideFloatConfirmed and calls onCancel, then
 * closes the dialog and leaves HideFloatDismiss to clear the shared fields.
 */
package com.EldaLio.util;

import android.view.View;

final class HideFloatCancelClick implements View.OnClickListener {
    final Dialogs.HideFloatListener listener;

    HideFloatCancelClick(Dialogs.HideFloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Dialogs.hideFloatConfirmed = false;
        if (listener != null) {
            listener.onCancel();
        }
        if (Dialogs.hideFloatDialog != null) {
            Dialogs.hideFloatDialog.dismiss();
        }
    }
}
