package com.EldaLio.data.entity;

/**
 * 其他方式支付订单
 */
public class TradeSummary {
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
