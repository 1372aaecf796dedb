package com.EldaLio.data.entity;

/**
 * 游戏区服
 */
public class GameServer {
    private String serverId;
    private String serverName;
    private String id;
    private String name;

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
