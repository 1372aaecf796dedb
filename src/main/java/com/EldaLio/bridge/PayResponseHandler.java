/*
 * Parses a payment-status response as JSON and drives the polling loop. Status "0" clears the
 * global paying state and reports success on the UI thread via PaySuccessTask, while status "1"
 * schedules PayTimeoutTask to query again. Any other status stops the loop, and an error is only
 * shown as a toast.
 */
package com.EldaLio.bridge;

import android.os.Handler;

import com.EldaLio.data.entity.PayResult;
import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.util.ToastHelper;
import com.google.gson.Gson;

class PayResponseHandler implements ResultCallback<String> {
    final OkGameSdkManager owner;
    /**
     * Retry delay in milliseconds, which also decides whether PayTimeoutTask clears the paying
     * state.
     */
    final long delayMillis;

    PayResponseHandler(OkGameSdkManager sdkManager, long delay) {
        this.owner = sdkManager;
        this.delayMillis = delay;
    }

    @Override
    public void onError(String message) {
        ToastHelper.showToast(this.owner.activity, message);
    }

    @Override
    public void onSuccess(String response) {
        PayResult payResult = new Gson().fromJson(response, PayResult.class);
        switch (payResult.getStatus()) {
            case "0":
                // Both globals are cleared before notifying, which marks the order as settled.
                AppConfig.isPaying = false;
                AppConfig.orderId = "";
                this.owner.activity.runOnUiThread(new PaySuccessTask(this, payResult));
                break;
            case "1":
                // not settled yet: query again after the delay
                if ((this.delayMillis > 0L) && (this.delayMillis <= 30000L)) {
                    // A retry is posted only for delays from 1 to 30000 ms. For example, 5000
                    // retries after 5 s, while 0 or 60000 stops polling here.
                    new Handler(this.owner.activity.getMainLooper()).postDelayed(new PayTimeoutTask(this), this.delayMillis);
                }

                break;
        }
    }
}
