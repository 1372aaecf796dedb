/*
 * Second-round SMS permission callback that only writes the result into the observer's flag and
 * makes no further request after another denial.
 */
package com.EldaLio.common;

import com.EldaLio.util.PermissionUtils;

class SmsPermissionRetryListener implements PermissionUtils.SinglePermissionCallback {
    final SmsPermissionListener listener;

    SmsPermissionRetryListener(SmsPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPermissionGranted() {
        listener.observer.isPermissionGranted = true;
    }

    @Override
    public void onPermissionDenied() {
        listener.observer.isPermissionGranted = false;
    }
}
