/*
 * Adapter from the Unity Ads listener to the game's own OnUnityAdsListener held on the SDK. Start,
 * finish and error events are re-posted to the SDK activity's UI thread through small runnables,
 * while readiness is only logged. When the SDK has no activity, those three events are dropped.
 */
package com.EldaLio.bridge;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import com.EldaLio.util.Logger;

class UnityAdsListenerAdapter implements IUnityAdsListener {
    final OkGameSdkManager sdk;

    UnityAdsListenerAdapter(OkGameSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Logger.info("onUnityAdsReady  placementId ---> " + placementId);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise.
        if (this.sdk.activity != null) {
            this.sdk.activity.runOnUiThread(
                    new UnityStartRunnable(this, placementId)
            );
        }
    }

    @Override
    public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState state) {
        if (this.sdk.activity != null) {
            this.sdk.activity.runOnUiThread(
                    new UnityFinishRunnable(this, state, placementId)
            );
        }
    }

    @Override
    public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message) {
        if (this.sdk.activity != null) {
            this.sdk.activity.runOnUiThread(
                    new UnityErrorMessageRunnable(this, error, message)
            );
        }
    }
}
