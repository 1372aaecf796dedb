package com.EldaLio.data.entity;

/**
 * 补丁下载地址与补丁版本
 */
public class UploadData {
    private String url;
    private int code;

    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }
}
