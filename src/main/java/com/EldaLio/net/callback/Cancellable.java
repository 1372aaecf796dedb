package com.EldaLio.net.callback;

/**
 *
 * Function: 取消订阅请求的回调接口
 *
 */

public interface Cancellable {

    /**
     * 取消请求的方法
     */
    void cancel();
}
