/*
 * Keeps the observer's flag for the SMS-read permission. A first denial records false and asks
 * again with a rationale, and the second result goes to SmsPermissionRetryListener, which only
 * records the flag.
 */
package com.EldaLio.common;

import android.Manifest;
import android.app.Activity;

import com.EldaLio.util.PermissionUtils;

class SmsPermissionListener implements PermissionUtils.SinglePermissionCallback {
    final BaseMessageContentObserver observer;

    SmsPermissionListener(BaseMessageContentObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onPermissionGranted() {
        observer.isPermissionGranted = true;
    }

    @Override
    public void onPermissionDenied() {
        observer.isPermissionGranted = false;
        // The observer's context is cast to Activity, so the observer must hold one.
        PermissionUtils.requestPermissionWithRationale((Activity) observer.mContext, 
                    "拒绝该权限，将无法使用验证码自动填充功能", 
                    Manifest.permission.READ_SMS, 
                    new SmsPermissionRetryListener(this));
    }
}
