/*
 * Runnable posted by AdEventRelay that, on the UI thread, reports an ad start for one placement to
 * the listener held by the relay's owning manager.
 */
package com.EldaLio.bridge;

class AdStartTask implements Runnable {
    final AdEventRelay relay;
    final String placementID;

    AdStartTask(AdEventRelay adEventRelay, String placementId) {
        this.relay = adEventRelay;
        this.placementID = placementId;
    }

    @Override
    public void run() {
        this.relay.owner.vungleListener.onAdStart(this.placementID);
    }
}
