/*
 * Once storage permission is granted, enables the drawing cache on the owner activity's decor
 * view, takes the cached bitmap of the whole window and hands it to ScreenshotSaver.saveBitmap; a
 * denial does nothing.
 */
package com.EldaLio.util;

import android.graphics.Bitmap;

class ScreenshotCaptureCallback implements PermissionUtils.SinglePermissionCallback {

    final ScreenshotPermissionCallback owner;

    ScreenshotCaptureCallback(ScreenshotPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted() {
        owner.activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        Bitmap bitmap = owner.activity.getWindow().getDecorView().getDrawingCache();
        ScreenshotSaver.saveBitmap(owner.activity, bitmap);
    }

    @Override
    public void onPermissionDenied() {
    }
}
