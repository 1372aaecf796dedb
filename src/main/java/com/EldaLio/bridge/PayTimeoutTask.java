/*
 * Posted by PayResponseHandler while a payment is still pending, and queries the result again with
 * false and 30000.
 */
package com.EldaLio.bridge;

import com.EldaLio.config.AppConfig;

class PayTimeoutTask implements Runnable {
    final PayResponseHandler handler;

    PayTimeoutTask(PayResponseHandler payResponseHandler) {
        this.handler = payResponseHandler;
    }

    @Override
    public void run() {
        this.handler.owner.queryPayResult(false, 30000L);
        // Only a handler whose own delay was at least 30000 ms clears the paying state, so 30000
        // does and 5000 does not. The new query is sent either way.
        if (this.handler.delayMillis >= 30000L) {
            AppConfig.isPaying = false;
            AppConfig.orderId = "";
        }
    }
}
