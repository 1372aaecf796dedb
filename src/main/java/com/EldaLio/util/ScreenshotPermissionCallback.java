/*
 * Callback for the storage permission asked before saving a screenshot: on grant it captures the
 * window's decor view through its drawing cache and saves it, and on denial it starts the
 * rationale flow with itself wrapped in ScreenshotCaptureCallback.
 */
package com.EldaLio.util;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

final class ScreenshotPermissionCallback implements PermissionUtils.SinglePermissionCallback {

    final Activity activity;

    ScreenshotPermissionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // 授权成功时，直接进行截图保存即可
        activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        Bitmap bitmap = activity.getWindow().getDecorView().getDrawingCache();
        ScreenshotSaver.saveBitmap(activity, bitmap);
    }

    @Override
    public void onPermissionDenied() {
        // 授权被拒绝，进行提示处理
        PermissionUtils.requestPermissionWithRationale(activity, "拒绝权限，您将不能保存注册截图，无法看到注册的账号密码", Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new ScreenshotCaptureCallback(ScreenshotPermissionCallback.this));
    }
}
