package com.EldaLio.data.entity;

/**
 * 初始化弹窗：status 0 时打开 url
 */
public class PopupInfo {
    private int status;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
