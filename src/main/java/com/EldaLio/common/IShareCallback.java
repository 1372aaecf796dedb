/*
 * Callback told which share target was used, named by Type.
 */
package com.EldaLio.common;

/**
 * 分享成功回调
 */
public interface IShareCallback {
    enum Type {
        QQ,
        QQZone,
        WeChat,
        Moments,
        WeiBo
    }

    void shared(Type type);
}
