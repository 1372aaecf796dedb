/*
 * Handles the second permission request after the rationale: a grant starts startup through the
 * first callback's manager, and a second denial is ignored, so startup is not started from here.
 */
package com.EldaLio.bridge;

import com.EldaLio.util.PermissionUtils;

class PhonePermissionRetryCallback implements PermissionUtils.SinglePermissionCallback {
    final PhonePermissionCallback callback;

    PhonePermissionRetryCallback(PhonePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionGranted() {
        this.callback.startupManager.start();
    }

    @Override
    public void onPermissionDenied() {
    }
}
