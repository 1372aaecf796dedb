// Stand-in for the Toutiao TeaAgent analytics SDK (com.ss.android.common), which no Maven registry serves:
// only the members this SDK calls. Nothing is sent; the last call is kept so a test can see it arrived.
package com.ss.android.common.applog;

import android.content.Context;

public class TeaAgent {
    public static TeaConfig config;
    public static String userUniqueId;
    public static String lastEvent;

    private TeaAgent() {
    }

    public static void init(TeaConfig teaConfig) {
        config = teaConfig;
        lastEvent = "init";
    }

    public static void onResume(Context context) {
        lastEvent = "onResume";
    }

    public static void onPause(Context context) {
        lastEvent = "onPause";
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
        lastEvent = "setUserUniqueID";
    }
}
