/*
 * Minimal presenter contract with one show call and one hide call.
 */
package com.EldaLio.module;

public interface BasePresenter {
    void show();
    void hide();
}
