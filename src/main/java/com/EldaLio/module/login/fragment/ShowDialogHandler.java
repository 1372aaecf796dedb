/*
 * Handler callback that shows LoginFirstFragment's auto-login dialog, made non-cancelable, when
 * the delayed message arrives.
 */
package com.EldaLio.module.login.fragment;

import android.os.Handler;
import android.os.Message;

class ShowDialogHandler implements Handler.Callback {
    final LoginFirstFragment fragment;

    ShowDialogHandler(LoginFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Skipped if the dialog is gone or the fragment was detached during the delay. Returning
        // false lets the Handler's own handleMessage run as well.
        if (fragment.loadingDialog != null && fragment.getActivity() != null) {
            fragment.loadingDialog.setCancelable(false);
            fragment.loadingDialog.show();
        }
        return false;
    }
}
