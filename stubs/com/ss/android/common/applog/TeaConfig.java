// Stand-in for the Toutiao TeaAgent analytics SDK (com.ss.android.common), which no Maven registry serves:
// only the members this SDK calls.
package com.ss.android.common.applog;

public class TeaConfig {
    public final String appName;
    public final String channel;
    public final int aid;

    TeaConfig(String appName, String channel, int aid) {
        this.appName = appName;
        this.channel = channel;
        this.aid = aid;
    }
}
