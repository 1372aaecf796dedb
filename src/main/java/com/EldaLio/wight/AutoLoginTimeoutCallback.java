/*
 * Handler callback for the auto-login timer that calls the dialog's onTimeout listener when the
 * delayed message arrives, unless the dialog was marked cancelled.
 */
package com.EldaLio.wight;

import android.os.Handler;
import android.os.Message;

/**
 * {@link AutoLoginTimeoutCallback} 实现了 {@link android.os.Handler.Callback} 接口<br /><br />
 */

class AutoLoginTimeoutCallback implements Handler.Callback {

    final AutoLoginDialog dialog;

    AutoLoginTimeoutCallback(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!dialog.cancelled) {
            dialog.listener.onTimeout();
        }
        return false;
    }

}
