/*
 * Builds the JSON envelope for messages: Gid, Data, Version and a fixed Type of "ok", with Uid
 * added by the second method. The key names equal those in ParamKeys but are written out here.
 */
package com.EldaLio.network.message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageBuilder {

    public static JSONObject buildMessage(Object gid, Object data, Object version) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Gid", gid);
        map.put("Data", data);
        // Type is always "ok" whatever the caller passes.
        map.put("Type", "ok");
        map.put("Version", version);
        return new JSONObject(map);
    }

    public static JSONObject buildMessageWithUid(Object gid, Object data, Object version, Object uid) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Gid", gid);
        map.put("Data", data);
        map.put("Type", "ok");
        map.put("Version", version);
        map.put("Uid", uid);
        return new JSONObject(map);
    }
}
