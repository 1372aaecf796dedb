/*
 * Vungle init listener. On success it posts a PreloadAdsTask to the activity's UI thread. On
 * failure it only logs the exception message under the VungleSDK tag, so this path preloads no
 * ads.
 */
package com.EldaLio.bridge;

import android.app.Activity;
import android.util.Log;

import com.vungle.publisher.VungleInitListener;

class VungleInitCallback implements VungleInitListener {
    final OkGameSdkManager sdkManager;
    final Activity activity;
    final String[] placements;

    VungleInitCallback(OkGameSdkManager sdk, Activity activity, String[] placements) {
        this.sdkManager = sdk;
        this.activity = activity;
        this.placements = placements;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(new PreloadAdsTask(this));
    }

    @Override
    public void onFailure(Throwable e) {
        Log.e("VungleSDK", "init  -->  onFailure : " + e.getMessage());
    }
}
