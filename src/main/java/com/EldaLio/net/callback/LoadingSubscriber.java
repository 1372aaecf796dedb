/*
 * Connects an RxJava subscription to a ResultCallback and can show a modal loading dialog while it
 * runs. The dialog is built in the constructor and shown in onStart when the subscription begins.
 * It is hidden by the first of onNext, onCompleted, onError or cancel. Errors are reduced to a
 * short message string before they reach the callback, and successful items are passed on as
 * strings.
 */
package com.EldaLio.net.callback;

import android.content.Context;
import android.text.TextUtils;

import com.EldaLio.util.CommonUtils;
import com.EldaLio.util.Logger;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.wight.Loading.LoadingDialog;

import rx.Subscriber;

/**
 *
 * Function: 请求的回调接口，可根据请求结果选择性设置回调
 *
 */

public class LoadingSubscriber<T> extends Subscriber<T> implements Cancellable {

    private ResultCallback<T> listener;//回调
    private LoadingDialog dialog = null;//加载提示框
    private Context context;
    private Boolean showLoading;

    /**
     * showLoading is unboxed in the test below, so it must be non-null. When it is false or
     * context is null, no dialog is built and the show and hide helpers do nothing.
     */
    public LoadingSubscriber(Boolean showLoading, Context context, ResultCallback<T> listener) {
        this.showLoading = showLoading;
        this.context = context;
        this.listener = listener;
        if (showLoading && context != null) {
            dialog = new LoadingDialog.Builder(context)
                    .setStyle(ResourceUtils.getResId(context, "OkGame_Dialog_theme", "style")).build();
            dialog.setCanceledOnTouchOutside(false);
            // The dialog ignores outside touches and the back key, so only dismissDialog can close
            // it, reached from the result callbacks or from cancel.
            dialog.setCancelable(false);
        }
    }

    /**
     * 显示加载提示框
     */
    private void showDialog() {
        if (showLoading && dialog != null && !dialog.isShowing()) dialog.show();
    }

    /**
     * 隐藏加载提示框
     */
    private void dismissDialog() {
        if (showLoading && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showDialog();
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        String showMsg = "";
        // Only Exception subclasses are matched by their toString text. Of the matched cases, only
        // an unresolved host gets a fixed message; the other named cases leave showMsg empty. An
        // exception matching none of the substrings passes its whole toString, so a
        // SocketTimeoutException yields "" while an unmatched one yields its full text.
        if (e instanceof Exception) {
            String error = e.toString();
            if (!TextUtils.isEmpty(error)) {
                if (error.contains("SocketTimeoutException")){//网络超时
                }else if (error.contains("JsonSyntaxException")) {// 数据解析异常
                }else if (error.contains("IllegalStateException")){//参数异常
                }else if (error.contains("timeout")){
                }else if (error.contains("HTTP 404 Not Found")){//http 请求错误
                }else if (error.contains("No address associated with hostname")) { //域名解析失败
                    showMsg = "无法连接到API地址";
                } else if (error.contains("ConnectException")) { // 无网
                }else {
                    showMsg += error ;
                }
            }
            Logger.info(showMsg + " --->  " + error);
        } else {
            showMsg = e.getMessage();
        }

        // With no network at all the message is cleared, so the callback then gets an empty string
        // whatever branch ran above.
        if (!CommonUtils.isNetworkAvailable(context)) {
            showMsg = "";
        }
        if (listener != null) {
            listener.onError(showMsg);
        }

    }

    @Override
    public void onNext(T t) {
        dismissDialog();
        if (listener != null) {
            // The item is cast to String; ApiClient hands out Subscriber<String>, so T is expected
            // to be String.
            listener.onSuccess((String) t);
        }
    }

    @Override
    public void cancel() {
        dismissDialog();
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
