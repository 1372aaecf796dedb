package com.EldaLio.data.entity;

/**
 * 账号可绑定状态
 */
public class ExchangeResponse extends BaseResponse {
    private int phoneStatus;
    private int accountStatus;
    private String title;

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getTitle() {
        return title;
    }
}
