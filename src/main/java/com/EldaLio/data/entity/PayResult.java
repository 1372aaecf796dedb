package com.EldaLio.data.entity;

/**
 * 订单查询结果：status "0" 已支付 "1" 未支付
 */
public class PayResult {
    private String status;
    private String orderId;

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }
}
