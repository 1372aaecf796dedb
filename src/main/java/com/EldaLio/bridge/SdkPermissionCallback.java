/*
 * Permission result handler that starts startup through the PermissionGrantHandler's manager on a
 * grant and ignores a denial.
 */
package com.EldaLio.bridge;

import com.EldaLio.util.PermissionUtils;

class SdkPermissionCallback implements PermissionUtils.SinglePermissionCallback {
    final PermissionGrantHandler handler;

    SdkPermissionCallback(PermissionGrantHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPermissionGranted() {
        this.handler.startupManager.start();
    }

    @Override
    public void onPermissionDenied() {
    }
}
