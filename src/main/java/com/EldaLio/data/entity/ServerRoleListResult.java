package com.EldaLio.data.entity;

import java.util.List;

/**
 * 区服角色列表结果
 */
public class ServerRoleListResult {
    private int code;
    private List<GameRole> data;

    public int getCode() {
        return code;
    }

    public List<GameRole> getData() {
        return data;
    }
}
