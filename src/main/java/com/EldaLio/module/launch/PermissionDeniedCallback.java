package com.EldaLio.module.launch;

import com.EldaLio.util.PermissionUtils;

class PermissionDeniedCallback implements PermissionUtils.SinglePermissionCallback {
    final PermissionCallback parent;

    PermissionDeniedCallback(PermissionCallback permissionCallback) {
        parent = permissionCallback;
    }

    @Override
    public void onPermissionGranted() {
        parent.owner.uploadCrashLog();
    }

    @Override
    public void onPermissionDenied() {
    }
}
