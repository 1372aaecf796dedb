/*
 * Closes the float menu. FloatMenuDismiss then reports onDismiss and clears the dialog field.
 */
package com.EldaLio.util;

import android.view.View;

final class FloatMenuCloseClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (Dialogs.floatMenuDialog != null) {
            Dialogs.floatMenuDialog.dismiss();
        }
    }
}
