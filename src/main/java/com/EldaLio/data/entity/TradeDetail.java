package com.EldaLio.data.entity;

/**
 * 支付宝支付订单
 */
public class TradeDetail {
    private String url;
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUrl() {
        return url;
    }

    public String getOrderId() {
        return orderId;
    }
}
