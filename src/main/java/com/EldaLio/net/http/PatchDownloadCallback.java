/*
 * Retrofit callback for a patch download. On a successful response it writes the body through
 * ScreenshotSaver.writePatchFile under patchIndex. Only if that write succeeds does it ask
 * PatchManager to load the patch from ScreenshotSaver.getPatchPath. Unsuccessful responses and
 * transport errors are only logged.
 */
package com.EldaLio.net.http;

import android.content.Context;

import com.EldaLio.patch.PatchManager;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ScreenshotSaver;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载补丁文件回调
 */
class PatchDownloadCallback implements Callback<ResponseBody> {

    final ApiClient owner;
    /**
     * Index handed to writePatchFile with the response body.
     */
    final int patchIndex;
    final Context context;

    PatchDownloadCallback(ApiClient owner, Context context, int patchIndex) {
        this.owner = owner;
        this.context = context;
        this.patchIndex = patchIndex;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            boolean isSuccess = ScreenshotSaver.writePatchFile(context, response.body(), patchIndex);
            if (isSuccess) {
                PatchManager.loadPatch(ScreenshotSaver.getPatchPath(context));
            }
        } else {
            Logger.info("RetrofitUtil -> 下载补丁文件失败 ,onResponse is failed!");
        }
        // Closing the body releases the connection; this runs after writing, and on unsuccessful
        // responses too.
        if (response.body() != null) {
            response.body().close();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Logger.info("RetrofitUtil -> 下载补丁文件失败。");
        // The failed call is cancelled after logging.
        call.cancel();
    }
}
