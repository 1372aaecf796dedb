package com.EldaLio.data.entity;

/**
 * 绑定手机结果
 */
public class ModifyResult extends BaseResponse {
    private int code;

    public int getCode() {
        return code;
    }
}
