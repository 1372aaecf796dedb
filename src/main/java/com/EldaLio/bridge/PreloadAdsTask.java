/*
 * Runs once Vungle initialization reports success. It turns on the global ad flag, installs the
 * manager's event listener in place of any existing listeners, and starts loading every placement
 * from the init callback that is not already playable.
 */
package com.EldaLio.bridge;

import com.EldaLio.config.AppConfig;
import com.EldaLio.util.Logger;

class PreloadAdsTask implements Runnable {
    final VungleInitCallback owner;

    PreloadAdsTask(VungleInitCallback initCallback) {
        this.owner = initCallback;
    }

    @Override
    public void run() {
        AppConfig.vungleEnabled = true;
        this.owner.sdkManager.vunglePub.clearAndSetEventListeners(this.owner.sdkManager.vungleEventListener);
        for (int i = 0; i < this.owner.placements.length; i++) {
            boolean adPlayable = this.owner.sdkManager.vunglePub.isAdPlayable(this.owner.placements[i]);
            Logger.info(this.owner.placements[i] + " , " + adPlayable);
            // Playable placements are only logged, and loading is requested just for those not yet
            // playable.
            if (!adPlayable)
                this.owner.sdkManager.vunglePub.loadAd(this.owner.placements[i]);
        }
    }
}
