/*
 * Runnable that asks its manager for the payment result, passing true and a delay of 5000 ms.
 */
package com.EldaLio.bridge;

class DelayedSdkTask implements Runnable {
    final OkGameSdkManager owner;

    DelayedSdkTask(OkGameSdkManager sdkManager) {
        this.owner = sdkManager;
    }

    @Override
    public void run() {
        this.owner.queryPayResult(true, 5000L);
    }
}
