/*
 * Runnable that holds an activity and payment info and calls the SDK's pay with them when run, so
 * payment can be posted to a thread.
 */
package com.EldaLio.common;

import android.app.Activity;

import com.EldaLio.bridge.OkGameSdkManager;

final class PaymentRunnable implements Runnable {
    
    final Activity activity;
    final PaymentInfo paymentInfo;

    PaymentRunnable(Activity activity, PaymentInfo paymentInfo) {
        this.activity = activity;
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void run() {
        OkGameSdkManager.getInstance().pay(
                activity,
                paymentInfo
        );
    }
}
