/*
 * When a loading dialog is dismissed, this calls onDetachedFromWindow on its loading view, then
 * clears the view and builder references. Nothing happens when the view is already null.
 */
package com.EldaLio.wight.Loading;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener{
    final LoadingDialog dialog;

    DialogDismissListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.loadingView != null) {
            this.dialog.loadingView.onDetachedFromWindow();
            this.dialog.loadingView = null;
            if (this.dialog.builder != null) {
                this.dialog.builder = null;
            }
        }
        
    }
}
