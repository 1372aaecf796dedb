package com.EldaLio.bridge;

class DelayedSdkTask implements Runnable {
    final SdkManager2 owner;

    DelayedSdkTask(SdkManager2 sdkManager) {
        this.owner = sdkManager;
    }

    @Override
    public void run() {
        this.owner.queryPayResult(true, 5000L);
    }
}
