package com.EldaLio.data.entity;

/**
 * 实名信息
 */
public class ProfileInfoResult {
    private String name;
    private String serverName;

    public String getName() {
        return name;
    }

    public String getServerName() {
        return serverName;
    }
}
