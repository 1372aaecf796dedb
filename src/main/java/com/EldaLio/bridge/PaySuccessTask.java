/*
 * Runs on the UI thread after a status "0" payment response and passes the parsed order id to the
 * manager's payment callback, if one is set when the task runs.
 */
package com.EldaLio.bridge;

import com.EldaLio.data.entity.PayResult;

class PaySuccessTask implements Runnable {
    final PayResponseHandler handler;
    final PayResult payResult;

    PaySuccessTask(PayResponseHandler payResponseHandler, PayResult result) {
        this.handler = payResponseHandler;
        this.payResult = result;
    }

    @Override
    public void run() {
        if (this.handler.owner.paymentCallback != null)
            this.handler.owner.paymentCallback.paySuccess(this.payResult.getOrderId());
    }
}
