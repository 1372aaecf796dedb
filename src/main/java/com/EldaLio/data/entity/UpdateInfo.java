package com.EldaLio.data.entity;

/**
 * 更新信息：status "0" 无更新 "1" 提示更新 "2" 强制更新
 */
public class UpdateInfo {
    private String status;
    private String content;
    private String downloadUrl;

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
