/*
 * Ensure button of the non-cancelable showTipTwo dialog, its only way to close apart from
 * dismissDialogs. It dismisses the dialog and clears tipTwoDialog and tipTwoView so the next call
 * rebuilds, then calls onEnsure.
 */
package com.EldaLio.util;

import android.view.View;

final class TipTwoEnsureClick implements View.OnClickListener {
    final Dialogs.SingleButtonListener listener;

    TipTwoEnsureClick(Dialogs.SingleButtonListener singleButtonListener) {
        this.listener = singleButtonListener;
    }

    @Override
    public void onClick(View view) {
        if (Dialogs.tipTwoDialog != null) {
            Dialogs.tipTwoDialog.dismiss();
            Dialogs.tipTwoDialog = null;
            Dialogs.tipTwoView = null;
        }
        if (listener != null) {
            listener.onEnsure();
        }
    }
}
