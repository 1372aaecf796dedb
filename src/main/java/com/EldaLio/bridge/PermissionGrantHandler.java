/*
 * Reacts to a single permission request. A grant starts the StartupManager, while a denial asks
 * again for phone-state access with a rationale and chains to SdkPermissionCallback, which keeps a
 * reference to this handler.
 */
package com.EldaLio.bridge;

import com.EldaLio.module.launch.StartupManager;
import com.EldaLio.util.PermissionUtils;

class PermissionGrantHandler implements PermissionUtils.SinglePermissionCallback {
    final OkGameSdkManager owner;
    final StartupManager startupManager;

    PermissionGrantHandler(OkGameSdkManager sdkManager, StartupManager startupManager) {
        this.owner = sdkManager;
        this.startupManager = startupManager;
    }

    @Override
    public void onPermissionGranted() {
        this.startupManager.start();
    }

    @Override
    public void onPermissionDenied() {
        // The rationale tells the player the game cannot continue without the permission.
        PermissionUtils.requestPermissionWithRationale(this.owner.activity, "获取该权限是为了提升您的游戏体验，禁止权限后将无法继续游戏", "android.permission.READ_PHONE_STATE", new SdkPermissionCallback(this));
    }
}
