/*
 * Generic view contract whose only job is to receive a presenter of type T.
 */
package com.EldaLio.module;

/**
 * Mvp模式中view的基类
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
