/*
 * Completes the save with the parent's activity, bitmap and message if the rationale re-request is
 * granted; a second denial ends the chain with nothing saved.
 */
package com.EldaLio.util;

class ScreenshotSaveRetryCallback implements PermissionUtils.SinglePermissionCallback {

    final ScreenshotSaveCallback parent;

    ScreenshotSaveRetryCallback(ScreenshotSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted() {
        ScreenshotSaver.saveBitmapToGallery(parent.activity, parent.bitmap, parent.savedMessage);
    }

    @Override
    public void onPermissionDenied() {
    }
}
