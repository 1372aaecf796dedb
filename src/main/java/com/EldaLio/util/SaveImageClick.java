/*
 * Save button of the image dialog. It passes the activity and bitmap captured when the view was
 * built, plus a fixed message, to ScreenshotSaver.saveBitmapWithPermission.
 */
package com.EldaLio.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

final class SaveImageClick implements View.OnClickListener {
    final Activity activity;
    final Bitmap bitmap;

    SaveImageClick(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        // 保存图片到相册
        ScreenshotSaver.saveBitmapWithPermission(activity, bitmap, "图片已保存到相册");
    }
}
