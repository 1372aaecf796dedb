package com.EldaLio.module;

public interface VisibilityCallback {
    void show();
    void hide();
}
