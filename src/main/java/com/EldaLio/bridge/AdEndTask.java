/*
 * Carries one ad-end event to the UI thread and passes its placement, view-success flag and click
 * flag to the game's Vungle listener. The listener is read from the relay's owning manager when
 * the task runs, not when it is posted.
 */
package com.EldaLio.bridge;

class AdEndTask implements Runnable {
    final AdEventRelay relay;
    final String placementID;
    final boolean wasSuccessfulView;
    final boolean wasCallToActionClicked;

    AdEndTask(AdEventRelay adEventRelay, String placementId, boolean successfulView,
            boolean callToActionClicked) {
        this.relay = adEventRelay;
        this.placementID = placementId;
        this.wasSuccessfulView = successfulView;
        this.wasCallToActionClicked = callToActionClicked;
    }

    @Override
    public void run() {
        this.relay.owner.vungleListener.onAdEnd(this.placementID, this.wasSuccessfulView,
                this.wasCallToActionClicked);
    }
}
