/*
 * Forwards a tap on the float menu's service icon to onService. The menu itself is not closed
 * here.
 */
package com.EldaLio.util;

import android.view.View;

final class FloatMenuServiceClick implements View.OnClickListener {
    final Dialogs.FloatMenuListener listener;

    FloatMenuServiceClick(Dialogs.FloatMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onService();
        }
    }
}
