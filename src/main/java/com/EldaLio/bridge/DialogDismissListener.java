package com.EldaLio.bridge;

import android.content.DialogInterface;

import com.EldaLio.module.point.PointManager;
import com.EldaLio.util.Dialogs;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final SdkManager2 sdk;

    DialogDismissListener(SdkManager2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (SdkManager2.loggedIn && !Dialogs.hideFloatConfirmed) {
            PointManager.getInstance().showFloat();
        }
    }
}
