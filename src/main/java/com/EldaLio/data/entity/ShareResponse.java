package com.EldaLio.data.entity;

/**
 * 分享配置
 */
public class ShareResponse {
    private String shareContent;
    private String shareText;
    private String shareUrl;

    public String getShareContent() {
        return shareContent;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
