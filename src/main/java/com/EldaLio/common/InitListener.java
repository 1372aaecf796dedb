package com.EldaLio.common;

/**
 * Given to Lgame.init and kept so login can re-run initialization.
 */
public interface InitListener {
    /**
     * 初始化成功
     *
     * @param result 初始化正确信息
     */
    void initSuccess(String result);

    /**
     * 初始化失败
     *
     * @param result 初始化错误信息
     */
    void fail(String result);
}
