/*
 * Retrofit callback that decodes a downloaded share image into a Bitmap and reports to
 * ApiClient.ImageCallback. It calls onSuccess with the bitmap, or onError with the response or
 * exception message when the HTTP status fails, decoding gives null or the request fails. Both the
 * listener and the loading dialog may be null. Each path that reaches them dismisses the dialog.
 */
package com.EldaLio.net.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.EldaLio.util.Logger;
import com.EldaLio.wight.Loading.LoadingDialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载图片回调
 */
class ShareImageCallback implements Callback<ResponseBody> {

    final ApiClient owner;
    final LoadingDialog loading;
    final ApiClient.ImageCallback listener;

    ShareImageCallback(ApiClient owner, ApiClient.ImageCallback listener, LoadingDialog loading) {
        this.owner = owner;
        this.listener = listener;
        this.loading = loading;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // decodeStream returns null when the bytes are not a decodable image, which is treated
            // like an HTTP failure.
            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            if (bitmap != null) {
                if (listener != null) {
                    listener.onSuccess(bitmap);
                }
            } else {
                if (listener != null) {
                    listener.onError("获取分享图片失败,msg = " + response.message());
                }
            }
        } else {
            if (listener != null) {
                listener.onError("获取分享图片失败,msg = " + response.message());
            }
        }
        // Dismissed after the listener has been told, on success and error alike.
        if (loading != null) {
            loading.dismiss();
        }
        // Closed only after decoding has read the stream.
        if (response.body() != null) {
            response.body().close();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Logger.info("RetrofitUtil -> 下载图片失败。");
        if (loading != null) {
            loading.dismiss();
        }
        if (listener != null) {
            listener.onError("获取分享图片失败,msg = " + t.getMessage());
        }
        // The dialog is dismissed and the listener told before the call is cancelled.
        call.cancel();
    }
}
