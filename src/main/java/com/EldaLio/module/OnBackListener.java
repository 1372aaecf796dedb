package com.EldaLio.module;

/**
 * 可以返回的操作接口,主要供fragment使用
 */
public interface OnBackListener {

    /**
     * 设置当前的fragment
     */
    void setFragment(BackListenerFragment fragment);
}
