package com.EldaLio.data.entity;

/**
 * 初始化下发的广告/统计 SDK 参数
 */
public class AdConfig {
    private String type;
    private String appName;
    private String channel;
    private String aid;
    private String gdtAppId;
    private String gdtAppKey;

    public String getType() {
        return type;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    public String getAid() {
        return aid;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getGdtAppKey() {
        return gdtAppKey;
    }
}
