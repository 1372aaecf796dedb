/*
 * Handles the server response for the public-account picture. It logs the raw JSON, reads the
 * picture address from it with Gson, and asks ApiClient to load that image, whose result goes to
 * PublicPicBitmapCallback. Errors are logged and shown as a toast.
 */
package com.EldaLio.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.EldaLio.data.entity.PublicPicResponse;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ToastHelper;
import com.google.gson.Gson;

class PublicPicHandler implements ResultCallback<String> {
    final OkGameSdkManager owner;
    final Activity activity;

    PublicPicHandler(OkGameSdkManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        Logger.info("获取公众号图片码调用失败 = " + message);
        ToastHelper.showToast(this.activity, message);
    }

    @Override
    public void onSuccess(String response) {
        // An empty or null response is ignored, so no image is requested and the user sees
        // nothing.
        if (!TextUtils.isEmpty(response)) {
            Logger.info("获取公众号图片码调用成功 = " + response);
            String str = new Gson().fromJson(response, PublicPicResponse.class).getPublicPic();
            Logger.info("publicPic  == " + str);
            ApiClient.getInstance().loadImage(this.activity, str, new PublicPicBitmapCallback(this));
        }
    }
}
