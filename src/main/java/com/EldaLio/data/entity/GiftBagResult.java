package com.EldaLio.data.entity;

/**
 * 领取礼包结果：code 0 成功 1 已领取 2 失败 3 已领完，data 为激活码
 */
public class GiftBagResult extends BaseResponse {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
