/*
 * Runs on every float menu close and reports it through onDismiss. It then nulls floatMenuDialog
 * so the next showFloatMenu inflates a new menu.
 */
package com.EldaLio.util;

import android.content.DialogInterface;

final class FloatMenuDismiss implements DialogInterface.OnDismissListener {
    final Dialogs.FloatMenuListener listener;

    FloatMenuDismiss(Dialogs.FloatMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onDismiss();
        }
        Dialogs.floatMenuDialog = null;
    }
}
