/*
 * Closes the single-button tip without calling its listener. It also clears tipDialog and tipView
 * for the next showTip.
 */
package com.EldaLio.util;

import android.view.View;

final class TipCancelClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (Dialogs.tipDialog != null) {
            Dialogs.tipDialog.dismiss();
            Dialogs.tipDialog = null;
            Dialogs.tipView = null;
        }
    }
}
