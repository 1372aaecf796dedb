/*
 * Ensure button of showTip. It closes and clears the shared tip fields before calling onEnsure, so
 * a listener that shows another tip gets a freshly built dialog and message.
 */
package com.EldaLio.util;

import android.view.View;

final class TipEnsureClick implements View.OnClickListener {
    final Dialogs.SingleButtonListener listener;

    TipEnsureClick(Dialogs.SingleButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (Dialogs.tipDialog != null) {
            Dialogs.tipDialog.dismiss();
            Dialogs.tipDialog = null;
            Dialogs.tipView = null;
        }
        if (listener != null) {
            listener.onEnsure();
        }
    }
}
