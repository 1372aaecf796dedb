/*
 * Dialog that downloads a new APK and shows its progress. onCreate starts the Retrofit call, and
 * ApkDownloadCallback hands the response body to saveResponseBody. saveResponseBody streams the
 * body into the getApkFile path and posts progress and completion messages through DownloadHandler
 * to handleDownloadMessage. That method sets the bar's maximum from the first progress message and
 * updates the size text. On completion it launches the package installer and ends the process.
 */
package com.EldaLio.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.network.message.ApiService;
import com.EldaLio.data.entity.RangeInfo;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * <pre>
 *      apk 下载弹窗
 * </pre>
 */

public class ApkDownloadDialog extends Dialog {

    //自定义标题栏
    private TextView nameView;
    //显示已经下载大小的TextView   eg:0.5M/5M
    private TextView progressText;
    //下载进度条
    private DownLoadSeekBar progressBar;
    //新版本名称
    private String appName;
    //文件的总大小
    private int totalSize;
    //UI显示Handler
    private DownloadHandler handler;
    //是否需要赋值给progressBar 最大size
    private boolean needsMaxSize = true;

    private Context context;
    private View contentView;
    //下载完成后直接安装
    private TextView installText;

    /**
     * The layout is inflated here rather than in onCreate. The Handler is created on the
     * constructing thread, so download messages are delivered on that thread's looper.
     */
    public ApkDownloadDialog(Context context, int themeResId, String appName) {
        super(context, themeResId);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(ResourceUtils.getResId(context, "l_dialog_down_load_k", "layout"), null);
        handler = new DownloadHandler(this);
        this.appName = appName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        if (context != null) {

            nameView = (TextView) contentView.findViewById(ResourceUtils.getIdRes(context, "k_dialog_down_load_name"));
            progressBar = (DownLoadSeekBar) contentView.findViewById(ResourceUtils.getIdRes(context, "k_dialog_down_load_seekBar"));
            progressText = (TextView) contentView.findViewById(ResourceUtils.getIdRes(context, "k_dialog_down_load_progress"));
            installText = (TextView) contentView.findViewById(ResourceUtils.getIdRes(context, "k_dialog_down_load_install"));

            // The request is only made when the dialog has a non-null context and a non-empty app
            // name; otherwise the dialog shows with nothing downloading.
            if (!TextUtils.isEmpty(appName)) {
                startDownload(context, appName);
            }
        }
        // Back presses and outside touches are ignored, so the dialog stays until code dismisses
        // it or the process ends.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * UI直接使用该方法刷新下载进度
     */
    public void handleDownloadMessage(Message msg) {
        // Messages come only from saveResponseBody: code 65552 after each written chunk and 65553
        // once the stream ends; a message without a RangeInfo is ignored.
        RangeInfo range = (RangeInfo) msg.obj;
        if (range == null) return;

        switch (msg.what) {
            case 65552: {//下载进度
                // The maximum is set only once, from the first progress message. needsMaxSize
                // stays true if setting it throws, so the next message tries again.
                if (needsMaxSize) {//进行最大值赋值
                    try {
                        totalSize = range.getStart();
                        progressBar.setMaxProgressSize(totalSize);
                        needsMaxSize = false;
                    } catch (Exception e) {
                        Logger.info("转换下载文件大小出错  ");
                    }
                }
                String currentSize = range.getValue();
                String totalSize = range.getKey();
                progressText.setText(currentSize + "/" + totalSize);
                try {
                    // A failure reading or applying the position is only logged, so the bar keeps
                    // its old position while the text above has already changed.
                    int currentProgressSize = range.getEnd();
                    if (progressBar != null) {
                        progressBar.setProgressSize(currentProgressSize);
                    }
                } catch (Exception e) {
                    Logger.info("转换下载进度出错 ");
                }
                break;
            }
            case 65553: {//下载完成
                String value = range.getValue();
                String key = range.getKey();
                progressText.setText(value + "/" + key);
                // totalSize is still 0 when no maximum was ever set; in that case the bar is not
                // filled.
                if (totalSize != 0) {
                    progressBar.setProgressSize(totalSize);
                }
                //强制安装下载完成后的apk
                Intent intent = new Intent();
                //执行动作
                intent.setAction(Intent.ACTION_VIEW);
                //执行的数据类型
                intent.setDataAndType(Uri.fromFile(getApkFile(OkGameSdkManager.getInstance().activity)), "application/vnd.android.package-archive");
                // The installer is started from the SDK manager's current activity. That activity
                // is then finished and the process killed, so nothing after this case runs.
                OkGameSdkManager.getInstance().activity.startActivity(intent);
                OkGameSdkManager.getInstance().activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                break;
            }
        }
    }

    public void startDownload(Context context, String appName) {
        // The request runs asynchronously; ApkDownloadCallback later calls back into
        // saveResponseBody or dismisses the dialog.
        Call<ResponseBody> call = ApiClient.getInstance().createCallbackRetrofit().create(ApiService.class)
                .downloadStream(appName);
        call.enqueue(new ApkDownloadCallback(this, context));
    }

    /**
     * Returns true only when the stream reached its end and both streams closed without an
     * IOException.
     */
    public boolean saveResponseBody(Context context, ResponseBody body) {
        boolean result = false;
        try {
            File file = getApkFile(context);
            InputStream is = null;
            OutputStream os = null;
            try {
                // Each loop reads at most 4096 bytes and posts one progress message. For example,
                // a 10,000-byte body read in full chunks gives messages at 4096, 8192 and 10000
                // bytes, then one completion message.
                byte[] fileReader = new byte[4096];
                //总大小
                long fileSize = body.contentLength();
                //总大小字符串
                String totalSize = formatSize(fileSize);
                //已下载大小
                long fileSizeDownloaded = 0;
                is = body.byteStream();
                os = new FileOutputStream(file);
                //循环读取流
                while (true) {
                    int read = is.read(fileReader);
                    //下载完成
                    if (read == -1) {
                        // The completion message carries only the two formatted sizes, not the
                        // byte counts sent with progress messages.
                        os.flush();
                        String value = formatSize(fileSizeDownloaded);
                        RangeInfo rangeInfo = new RangeInfo(totalSize, value);
                        Message msg = Message.obtain();
                        msg.what = 65553;
                        msg.obj = (rangeInfo);
                        handler.sendMessage(msg);
                        break;
                    }
                    os.write(fileReader, 0, read);
                    fileSizeDownloaded += read;

                    String value = formatSize(fileSizeDownloaded);
                    RangeInfo rangeInfo = new RangeInfo(totalSize, value, fileSize, fileSizeDownloaded);
                    //使用handler更新进度条
                    Message msg = Message.obtain();
                    msg.what = 65552;
                    msg.obj = (rangeInfo);
                    handler.sendMessage(msg);
                }
                result = true;
            } catch (IOException e) {
                // A read or write error returns false before result is set, so ApkDownloadCallback
                // reports a failure; the finally block still closes both streams.
                return false;
            } finally {
                if (is != null) {
                    is.close();
                }

                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            // Catches IOExceptions thrown while closing the streams in the finally block.
            return false;
        }
        return result;
    }

    private String formatSize(long fileSize) {
        String size = "";
        if (context != null) {
            size = Formatter.formatFileSize(context, fileSize);
        }
        return size;
    }

    /**
     * The download writer, the completion case and ApkDownloadCallback all use this path, so they
     * share one file. It is the app's external files directory plus the app name and .apk; a null
     * context gives null.
     */
    public static File getApkFile(Context context) {
        File file = null;
        if (context != null) {
            file = new File(context.getExternalFilesDir(null), CommonUtils.getAppName(context) + ".apk");
        }
        return file;
    }

    private class DownloadHandler extends Handler {
        private WeakReference<ApkDownloadDialog> dialogWeakReference;

        public DownloadHandler(ApkDownloadDialog dialog) {
            dialogWeakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are dropped once the dialog is no longer reachable through the weak
            // reference, or when they carry no payload.
            if (dialogWeakReference.get() != null && msg.obj != null) {
                dialogWeakReference.get().handleDownloadMessage(msg);
            }
        }
    }
}
