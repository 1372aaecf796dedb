/*
 * Sets hideFloatConfirmed before dismissing so HideFloatDismiss skips onCancel, then calls
 * onEnsure. The flag stays true until showHideFloat or the cancel button resets it.
 */
package com.EldaLio.util;

import android.view.View;

final class HideFloatEnsureClick implements View.OnClickListener {
    final Dialogs.HideFloatListener listener;

    HideFloatEnsureClick(Dialogs.HideFloatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Dialogs.hideFloatConfirmed = true;
        if (Dialogs.hideFloatDialog != null) {
            Dialogs.hideFloatDialog.dismiss();
        }
        if (listener != null) {
            listener.onEnsure();
        }
    }
}
