package com.EldaLio.data.entity;

/**
 * 绑定账号结果
 */
public class BindAccountResult extends BaseResponse {
    private int code;

    public int getCode() {
        return code;
    }
}
