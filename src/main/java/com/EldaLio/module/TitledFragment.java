/*
 * Back-aware fragment base that also requires subclasses to accept a title string.
 */
package com.EldaLio.module;

/**
 * 带标题的fragment基类
 */
public abstract class TitledFragment extends BackListenerFragment {
    public abstract void setTitle(String title);
}
