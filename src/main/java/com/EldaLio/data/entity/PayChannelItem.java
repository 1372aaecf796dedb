package com.EldaLio.data.entity;

/**
 * 充值记录
 */
public class PayChannelItem {
    private String amount;
    private int status;
    private String orderId;
    private String time;
    private String orderNo;

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTime() {
        return time;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
