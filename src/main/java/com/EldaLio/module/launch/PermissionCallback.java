package com.EldaLio.module.launch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.EldaLio.util.PermissionUtils;

class PermissionCallback implements PermissionUtils.SinglePermissionCallback {
    final StartupManager owner;
    final Context context;

    PermissionCallback(StartupManager startupmanager, Context context1) {
        owner = startupmanager;
        context = context1;
    }

    @Override
    public void onPermissionGranted() {
        owner.uploadCrashLog();
    }

    @Override
    public void onPermissionDenied() {
        PermissionUtils.requestPermissionWithRationale((Activity) context,
                                                       "拒绝该权限，下次登录将无法使用自动登录功能",
                                                       Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                       new PermissionDeniedCallback(this));
    }
}
