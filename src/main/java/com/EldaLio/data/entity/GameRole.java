package com.EldaLio.data.entity;

/**
 * 游戏角色
 */
public class GameRole {
    private String roleId;
    private String roleName;
    private String id;
    private String name;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
