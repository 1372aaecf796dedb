/*
 * Runnable that passes an ad error for a placement to the game's Unity Ads listener, doing nothing
 * when none is set. The message builder becomes a string only when it runs, so text appended
 * before then is included.
 */
package com.EldaLio.bridge;

class UnityErrorRunnable implements Runnable {
    final OkGameSdkManager sdk;
    final String placementId;
    final StringBuilder messageBuilder;

    UnityErrorRunnable(OkGameSdkManager sdk, String placementId, StringBuilder messageBuilder) {
        this.sdk = sdk;
        this.placementId = placementId;
        this.messageBuilder = messageBuilder;
    }

    @Override
    public void run() {
        if (this.sdk.unityAdsListener != null) {
            this.sdk.unityAdsListener.onUnityAdsError(
                    this.placementId, 
                    this.messageBuilder.toString()
            );
        }
    }
}
