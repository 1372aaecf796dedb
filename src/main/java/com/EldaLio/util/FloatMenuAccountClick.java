/*
 * Forwards a tap on the float menu's account icon to onAccount. The menu stays open unless the
 * listener closes it.
 */
package com.EldaLio.util;

import android.view.View;

final class FloatMenuAccountClick implements View.OnClickListener {
    final Dialogs.FloatMenuListener listener;

    FloatMenuAccountClick(Dialogs.FloatMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onAccount();
        }
    }
}
