// Stand-in for the Tencent GDT user-action SDK (com.qq.gdt.action), which no Maven registry serves:
// only the members this SDK calls. Nothing is sent; the last action is kept so a test can see it arrived.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

public class GDTAction {
    public static String lastAction;
    public static JSONObject lastActionParam;

    private GDTAction() {
    }

    public static void init(Context context, String userActionSetId, String appSecretKey) {
    }

    public static void logAction(String actionType) {
        logAction(actionType, null);
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        lastAction = actionType;
        lastActionParam = actionParam;
    }
}
