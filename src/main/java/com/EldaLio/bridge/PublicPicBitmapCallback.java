/*
 * Receives the public-account image download. A bitmap is handed to BitmapShowTask on the UI
 * thread of the handler's activity, and a failure message is shown as a toast.
 */
package com.EldaLio.bridge;

import android.graphics.Bitmap;

import com.EldaLio.net.http.ApiClient;
import com.EldaLio.util.ToastHelper;

class PublicPicBitmapCallback implements ApiClient.ImageCallback {
    final PublicPicHandler owner;

    PublicPicBitmapCallback(PublicPicHandler publicPicHandler) {
        this.owner = publicPicHandler;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        this.owner.activity.runOnUiThread(new BitmapShowTask(this, bitmap));
    }

    @Override
    public void onError(String message)
    {
        ToastHelper.showToast(this.owner.activity, message);
    }
}
