package com.EldaLio.common;

/**
 * Registered through Lgame.setPaymentCallback, which ignores a null callback.
 */
public interface IPaymentCallback {
    /**
     * 支付成功回调
     *
     * @param paymentJson 支付信息
     */
    void paySuccess(String paymentJson);
}
