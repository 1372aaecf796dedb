/*
 * Maps a Unity Ads finish state to one call on the game's listener: an error becomes
 * onUnityAdsError with a fixed message, a skip becomes onUnityAdsSkipped, and completion becomes
 * onUnityAdsCompleted.
 */
package com.EldaLio.bridge;

import com.unity3d.ads.UnityAds;

class UnityFinishRunnable implements Runnable {
    final UnityAdsListenerAdapter adapter;
    final UnityAds.FinishState finishState;
    final String placementId;

    UnityFinishRunnable(UnityAdsListenerAdapter adapter, UnityAds.FinishState finishState, String placementId) {
        this.adapter = adapter;
        this.finishState = finishState;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        // Each case checks for a listener itself because it may be unset; a state with no case
        // leaves the switch and reports nothing.
        switch (this.finishState) {
            case ERROR:
                if (this.adapter.sdk.unityAdsListener != null) {
                    this.adapter.sdk.unityAdsListener.onUnityAdsError(
                            this.placementId, 
                            "广告没有成功播放"
                    );
                }
                break;
            case SKIPPED:
                if (this.adapter.sdk.unityAdsListener != null) {
                    this.adapter.sdk.unityAdsListener.onUnityAdsSkipped(this.placementId);
                }
                break;
            case COMPLETED:
                if (this.adapter.sdk.unityAdsListener != null) {
                    this.adapter.sdk.unityAdsListener.onUnityAdsCompleted(this.placementId);
                }
                break;
        }
    }
}
