/*
 * Runs on every hide-float close and calls onCancel only when the ensure button did not set
 * hideFloatConfirmed. It then nulls the view and dialog so the next call rebuilds.
 */
package com.EldaLio.util;

import android.content.DialogInterface;

final class HideFloatDismiss implements DialogInterface.OnDismissListener {
    final Dialogs.HideFloatListener listener;

    HideFloatDismiss(Dialogs.HideFloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listener != null && !Dialogs.hideFloatConfirmed) {
            listener.onCancel();
        }
        Dialogs.hideFloatDialog = null;
        Dialogs.hideFloatView = null;
    }
}
