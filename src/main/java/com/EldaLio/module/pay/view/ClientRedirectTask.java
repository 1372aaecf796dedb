/*
 * Posted by WebPayClient after an external payment app is launched, it sets the global paying
 * flag, copies the fragment's order id into AppConfig and hides the loading dialog.
 */
package com.EldaLio.module.pay.view;

import com.EldaLio.config.AppConfig;

class ClientRedirectTask implements Runnable {
    final WebPayClient client;

    ClientRedirectTask(WebPayClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        AppConfig.isPaying = true;
        AppConfig.orderId = client.fragment.orderId;
        client.fragment.hideLoading();
    }
}
