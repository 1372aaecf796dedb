/*
 * Retrofit callback for the APK download started by ApkDownloadDialog.startDownload. A successful
 * response goes to the dialog's saveResponseBody, and once the file is written its path from
 * getApkFile is passed to ApkInstaller. Any failure path closes the dialog and shows a toast: an
 * HTTP error, a transport failure or a failed write.
 */
package com.EldaLio.wight;

import android.app.Activity;
import android.content.Context;

import com.EldaLio.util.ScreenshotSaver;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ToastHelper;
import com.EldaLio.util2.ApkInstaller;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link ApkDownloadCallback} 实现了 {@link retrofit2.Callback} 接口<br /><br />
 */

class ApkDownloadCallback implements Callback<ResponseBody> {

    final ApkDownloadDialog dialog;
    final Context context;

    ApkDownloadCallback(ApkDownloadDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            boolean writtenToDisk = dialog.saveResponseBody(context, response.body());
            if (writtenToDisk) {
                String filePath = ApkDownloadDialog.getApkFile(context).getAbsolutePath();
                ApkInstaller.install(filePath);
            } else {
                downloadFailed();
            }
        } else {
            Logger.info("RetrofitUtil -> 下载apk文件失败 ,onResponse is failed!");
            downloadFailed();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Logger.info("RetrofitUtil -> 下载apk文件失败。");
        downloadFailed();
    }

    /** 下载失败：关闭下载框并提示 */
    private void downloadFailed() {
        dialog.dismiss();
        // The cast requires the context given to the constructor to be an Activity; any other
        // Context throws ClassCastException here.
        ToastHelper.showToast((Activity) context, "下载失败，请稍后重试");
    }

}
