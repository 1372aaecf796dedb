// Stand-in for the Toutiao TeaAgent analytics SDK (com.ss.android.common), which no Maven registry serves:
// only the members this SDK calls. Nothing is sent; the last event is kept so a test can see it arrived.
package com.ss.android.common.lib;

public class EventUtils {
    public static String lastEvent;

    private EventUtils() {
    }

    public static void setRegister(String method, boolean isSuccess) {
        lastEvent = "register:" + method + ":" + isSuccess;
    }

    public static void setLogin(String method, boolean isSuccess) {
        lastEvent = "login:" + method + ":" + isSuccess;
    }

    public static void setUpdateLevel(int level) {
        lastEvent = "updateLevel:" + level;
    }
}
