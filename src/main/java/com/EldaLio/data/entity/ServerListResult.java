package com.EldaLio.data.entity;

import java.util.List;

/**
 * 区服列表结果
 */
public class ServerListResult {
    private int code;
    private List<GameServer> data;

    public int getCode() {
        return code;
    }

    public List<GameServer> getData() {
        return data;
    }
}
