/*
 * First-round result handler for the phone-state permission. A grant starts startup. A denial asks
 * again with a rationale message and hands the second result to the retry callback, which starts
 * startup only on a grant.
 */
package com.EldaLio.bridge;

import android.Manifest;

import com.EldaLio.module.launch.StartupManager;
import com.EldaLio.util.PermissionUtils;

class PhonePermissionCallback implements PermissionUtils.SinglePermissionCallback {
    final OkGameSdkManager sdk;
    final StartupManager startupManager;

    PhonePermissionCallback(OkGameSdkManager sdk, StartupManager startupManager) {
        this.sdk = sdk;
        this.startupManager = startupManager;
    }

    @Override
    public void onPermissionGranted() {
        this.startupManager.start();
    }

    @Override
    public void onPermissionDenied() {
        PermissionUtils.requestPermissionWithRationale(
                this.sdk.activity, 
                "获取该权限是为了提升您的游戏体验，禁止权限后将无法继续游戏", 
                Manifest.permission.READ_PHONE_STATE, 
                new PhonePermissionRetryCallback(this)
        );
    }
}
