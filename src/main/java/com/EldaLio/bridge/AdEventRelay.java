/*
 * Receives Vungle ad events for OkGameSdkManager, keeps finished placements loaded, and forwards
 * start and end events to the game's listener on the activity's UI thread through AdStartTask and
 * AdEndTask. Unplayable-ad and availability events produce no action.
 */
package com.EldaLio.bridge;

import android.support.annotation.NonNull;

import com.vungle.publisher.VungleAdEventListener;

class AdEventRelay implements VungleAdEventListener {
    final OkGameSdkManager owner;

    AdEventRelay(OkGameSdkManager sdkManager) {
        this.owner = sdkManager;
    }

    @Override
    public void onAdEnd(@NonNull String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        // After an ad ends, a placement that is no longer playable is reloaded so the next show
        // has an ad ready; a null publisher skips this.
        if ((this.owner.vunglePub != null) && (!this.owner.vunglePub.isAdPlayable(placementId)))
            this.owner.vunglePub.loadAd(placementId);
        // Forwarding needs both a listener and an activity to run on, and without either the event
        // is dropped.
        if ((this.owner.vungleListener != null) && (this.owner.activity != null))
            this.owner.activity.runOnUiThread(new AdEndTask(this, placementId, wasSuccessfulView, wasCallToActionClicked));
    }

    @Override
    public void onAdStart(@NonNull String placementId) {
        if ((this.owner.vungleListener != null) && (this.owner.activity != null))
            this.owner.activity.runOnUiThread(new AdStartTask(this, placementId));
    }

    @Override
    public void onUnableToPlayAd(@NonNull String placementId, String reason) {
    }

    @Override
    public void onAdAvailabilityUpdate(@NonNull String placementId, boolean isAdAvailable) {

    }
}
