package com.EldaLio.data.entity;

/**
 * 其他方式支付订单
 */
public class TradeSummary {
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
