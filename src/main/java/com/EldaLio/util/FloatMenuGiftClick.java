/*
 * Forwards a tap on the float menu's gift icon to onGift. The menu itself is not closed here.
 */
package com.EldaLio.util;

import android.view.View;

final class FloatMenuGiftClick implements View.OnClickListener {
    final Dialogs.FloatMenuListener listener;

    FloatMenuGiftClick(Dialogs.FloatMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onGift();
        }
    }
}
