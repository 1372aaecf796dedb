package com.EldaLio.net.callback;

/**
 *
 * Function: 请求的回调接口
 *
 */

public interface ResultCallback<T> {
    /**
     * 请求失败
     */
    void onError(String error);

    /**
     * 请求成功
     */
    void onSuccess(String t);
}
