/*
 * Runs on every share sheet close and clears shareView. The next showShare then inflates a new
 * sheet bound to that call's listener.
 */
package com.EldaLio.util;

import android.content.DialogInterface;

final class ShareDismiss implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (Dialogs.shareView != null) {
            Dialogs.shareView = null;
        }
        if (Dialogs.shareDialog != null) {
            Dialogs.shareDialog.dismiss();
        }
    }
}
