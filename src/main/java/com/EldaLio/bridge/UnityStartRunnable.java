/*
 * Runnable that tells the game's Unity Ads listener a placement has started, doing nothing when no
 * listener is set; the adapter posts it to the UI thread.
 */
package com.EldaLio.bridge;

class UnityStartRunnable implements Runnable {
    final UnityAdsListenerAdapter adapter;
    final String placementId;

    UnityStartRunnable(UnityAdsListenerAdapter adapter, String placementId) {
        this.adapter = adapter;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        if (this.adapter.sdk.unityAdsListener != null) {
            this.adapter.sdk.unityAdsListener.onUnityAdsStart(this.placementId);
        }
    }
}
