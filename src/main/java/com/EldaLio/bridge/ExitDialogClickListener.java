/*
 * Routes clicks from the exit dialog. The exit button shuts down the online user session and
 * reports success, and the cancel button reports failure and may restore the floating point.
 * Buttons are told apart by resource ids looked up by name at click time. The SDK's dialog is
 * dismissed after any click, including one on neither button.
 */
package com.EldaLio.bridge;

import android.app.Activity;
import android.view.View;

import com.EldaLio.common.ExitListener;
import com.EldaLio.config.AppConfig;
import com.EldaLio.module.point.PointManager;
import com.EldaLio.user.OnLineUser;
import com.EldaLio.util.Dialogs;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.wight.ExitDialog;
import com.ss.android.common.applog.TeaAgent;

class ExitDialogClickListener implements ExitDialog.ExitClickListener {
    final OkGameSdkManager sdk;
    final Activity activity;
    final ExitListener listener;

    ExitDialogClickListener(OkGameSdkManager sdk, Activity activity, ExitListener listener) {
        this.sdk = sdk;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onButtonClick(View v) {
        if (v.getId() == ResourceUtils.getResId(this.activity, "dialog_exit", "id")) {
            // The analytics user id is reset to null before exit only when the config flag asks
            // for it.
            if (AppConfig.clearUniqueId) {
                TeaAgent.setUserUniqueID(null);
            }
            OnLineUser.getInstance().shutDown();
            this.listener.ExitSuccess("exit");
        } else if (v.getId() == ResourceUtils.getResId(this.activity, "dialog_cancel", "id")) {
            this.listener.fail("fail");
            // The float comes back only for a logged-in user who has not confirmed hiding it, the
            // same rule the dialog dismiss listener uses.
            if (OkGameSdkManager.loggedIn && !Dialogs.hideFloatConfirmed) {
                PointManager.getInstance().showFloat();
            }
        }
        this.sdk.dialog.dismiss();
    }
}
