package com.EldaLio.module.launch;

import android.view.View;

import com.EldaLio.wight.ConfirmDialog;

class DialogDismissListener implements ConfirmDialog.OnConfirmClickListener {

    final PopupDialog dialog;
    final PopupDialog.PopupCallback listener;

    DialogDismissListener(PopupDialog popupdialog, PopupDialog.PopupCallback popupcallback) {
        dialog = popupdialog;
        listener = popupcallback;
    }

    @Override
    public void onClick(ConfirmDialog dialog1, View view) {
        dialog.dialog.dismiss();
        listener.onDialogResult("success");
    }
}
