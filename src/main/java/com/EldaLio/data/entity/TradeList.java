package com.EldaLio.data.entity;

/**
 * 微信支付订单
 */
public class TradeList {
    private String category;
    private String url;
    private String orderId;

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUrl() {
        return url;
    }

    public String getOrderId() {
        return orderId;
    }
}
