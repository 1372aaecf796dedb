package com.EldaLio.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.EldaLio.net.http.ApiClient;
import com.EldaLio.util.ToastHelper;

/**
 * 微信朋友圈只能分享图片：分享图下载完成后保存到相册，再带上文字打开朋友圈
 */
class LoadImageCallback implements ApiClient.ImageCallback {
    final OkGameSdkManager sdk;
    final Activity activity;
    final String domain;

    LoadImageCallback(OkGameSdkManager sdk, Activity activity, String domain) {
        this.sdk = sdk;
        this.activity = activity;
        this.domain = domain;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(this.activity.getContentResolver(), bitmap, "share", null);
        if (path == null) {
            onError("保存分享图片失败");
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        intent.putExtra("Kdescription", this.domain);
        this.activity.startActivityForResult(intent, 19);
    }

    @Override
    public void onError(String message) {
        ToastHelper.showToast(this.activity, message);
    }
}
