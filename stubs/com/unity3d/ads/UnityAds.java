// Stand-in for the Unity Ads SDK (com.unity3d.ads), which no Maven registry serves: only the members this SDK calls.
// After initialize() every placement is ready; show() plays nothing and reports start, then a completed finish.
// Callbacks are posted to the calling thread's Looper (or run at once when the thread has none).
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    public enum PlacementState { READY, NO_FILL, WAITING, DISABLED, NOT_AVAILABLE }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError {
        SHOW_ERROR, DEVICE_ID_ERROR, FILE_IO_ERROR, AD_BLOCKER_DETECTED, INIT_SANITY_CHECK_FAIL,
        VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, INITIALIZE_FAILED, NOT_INITIALIZED, INTERNAL_ERROR
    }

    /** the placement every new Unity Ads project has */
    private static final String DEFAULT_PLACEMENT = "video";

    private static boolean initialized;
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        initialized = true;
        listener = adsListener;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUnityAdsReady(DEFAULT_PLACEMENT);
                }
            }
        });
    }

    public static void setListener(IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static PlacementState getPlacementState(String placementId) {
        return initialized ? PlacementState.READY : PlacementState.NOT_AVAILABLE;
    }

    public static void show(Activity activity, final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!initialized) {
                    listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
                    return;
                }
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    private static void post(Runnable runnable) {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper).post(runnable);
        } else {
            runnable.run();
        }
    }
}
