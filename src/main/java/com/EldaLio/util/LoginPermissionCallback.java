/*
 * Wraps a caller's storage-permission callback: a grant is forwarded directly, and a first denial
 * shows a rationale about losing the saved login account and requests WRITE_EXTERNAL_STORAGE
 * again, with LoginPermissionRetryCallback delivering the second outcome to the same caller.
 */
package com.EldaLio.util;

import android.app.Activity;

final class LoginPermissionCallback implements PermissionUtils.SinglePermissionCallback {

    final PermissionUtils.SinglePermissionCallback callback;
    final Activity activity;

    LoginPermissionCallback(PermissionUtils.SinglePermissionCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        callback.onPermissionGranted();
    }

    @Override
    public void onPermissionDenied() {
        PermissionUtils.requestPermissionWithRationale(
            activity,
            "拒绝该权限，下次打开游戏将无法获取登录账号，需重新输入账号进行登录",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            new LoginPermissionRetryCallback(this)
        );
    }
}
