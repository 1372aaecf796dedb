/*
 * Forwards a tap on the float menu's exit icon to onExit. The menu itself is not closed here.
 */
package com.EldaLio.util;

import android.view.View;

final class FloatMenuExitClick implements View.OnClickListener {
    final Dialogs.FloatMenuListener listener;

    FloatMenuExitClick(Dialogs.FloatMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onExit();
        }
    }
}
