// Stand-in for the Vungle Publisher SDK (com.vungle.publisher), which no Maven registry serves: only the members this SDK calls.
// init() succeeds; loadAd() makes a placement playable at once; playAd() plays nothing and reports start, then a
// successful end, and the placement must be loaded again. Callbacks are posted to the calling thread's Looper
// (or run at once when the thread has none).
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {

    private static final VunglePub INSTANCE = new VunglePub();

    private boolean initialized;
    private final Set<String> loaded = new HashSet<>();
    private final List<VungleAdEventListener> listeners = new ArrayList<>();

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init(Context context, String appId, String[] placements, final VungleInitListener listener) {
        initialized = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    public boolean isAdPlayable(String placementReferenceId) {
        return loaded.contains(placementReferenceId);
    }

    public void loadAd(final String placementReferenceId) {
        if (!initialized) {
            return;
        }
        loaded.add(placementReferenceId);
        post(new Runnable() {
            @Override
            public void run() {
                for (VungleAdEventListener l : new ArrayList<>(listeners)) {
                    l.onAdAvailabilityUpdate(placementReferenceId, true);
                }
            }
        });
    }

    public void playAd(final String placementReferenceId, AdConfig adConfig) {
        final boolean playable = loaded.remove(placementReferenceId);
        post(new Runnable() {
            @Override
            public void run() {
                for (VungleAdEventListener l : new ArrayList<>(listeners)) {
                    if (playable) {
                        l.onAdStart(placementReferenceId);
                        l.onAdEnd(placementReferenceId, true, false);
                    } else {
                        l.onUnableToPlayAd(placementReferenceId, "ad not loaded");
                    }
                }
            }
        });
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void onResume() {
    }

    public void onPause() {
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
