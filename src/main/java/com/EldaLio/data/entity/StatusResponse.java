package com.EldaLio.data.entity;

/**
 * 在线时长上报结果：status 1 时强制下线
 */
public class StatusResponse {
    private int status;

    public int getStatus() {
        return status;
    }
}
