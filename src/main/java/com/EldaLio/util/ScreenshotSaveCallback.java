/*
 * Saves a given bitmap to the gallery with a message once storage permission is granted. On a
 * first denial it explains that registration screenshots with the account and password cannot be
 * saved, asks for WRITE_EXTERNAL_STORAGE again, and lets ScreenshotSaveRetryCallback finish the
 * save with the same bitmap and message.
 */
package com.EldaLio.util;

import android.app.Activity;
import android.graphics.Bitmap;

final class ScreenshotSaveCallback implements PermissionUtils.SinglePermissionCallback {

    final Activity activity;
    final Bitmap bitmap;
    final String savedMessage;

    ScreenshotSaveCallback(Activity activity, Bitmap bitmap, String savedMessage) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.savedMessage = savedMessage;
    }

    @Override
    public void onPermissionGranted() {
        ScreenshotSaver.saveBitmapToGallery(activity, bitmap, savedMessage);
    }

    @Override
    public void onPermissionDenied() {
        PermissionUtils.requestPermissionWithRationale(
            activity,
            "拒绝权限，您将不能保存注册截图，无法看到注册的账号密码",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            new ScreenshotSaveRetryCallback(this)
        );
    }
}
