/*
 * Dialog listener for requestPermissionWithRationale: confirming requests the permission again
 * with the same callback, while cancelling does nothing, so the callback then gets no result.
 */
package com.EldaLio.util;

import android.app.Activity;

final class RationaleConfirmListener implements Dialogs.ConfirmListener {

    final Activity activity;
    final String permission;
    final PermissionUtils.SinglePermissionCallback callback;

    RationaleConfirmListener(Activity activity, String permission, PermissionUtils.SinglePermissionCallback callback) {
        this.activity = activity;
        this.permission = permission;
        this.callback = callback;
    }

    @Override
    public void onEnsure() {
        PermissionUtils.requestPermission(activity, permission, callback);
    }

    @Override
    public void onCancel() {

    }
}
