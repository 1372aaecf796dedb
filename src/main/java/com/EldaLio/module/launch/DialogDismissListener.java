package com.EldaLio.module.launch;

import android.view.View;

import com.EldaLio.wight.WebDialog;

class DialogDismissListener implements WebDialog.WebDialogClickListener {

    final PopupDialog dialog;
    final PopupDialog.PopupCallback listener;

    DialogDismissListener(PopupDialog popupdialog, PopupDialog.PopupCallback popupcallback) {
        dialog = popupdialog;
        listener = popupcallback;
    }

    @Override
    public void onDialogClick(WebDialog dialog1, View view) {
        dialog.dialog.dismiss();
        listener.onDialogResult("success");
    }
}
