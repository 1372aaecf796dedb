package com.EldaLio.data.entity;

/**
 * 找回账号时查到的账号
 */
public class Account {
    private String userId;
    private String phone;
    private String game;
    private String name;
    private String lastTime;

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getGame() {
        return game;
    }

    public String getName() {
        return name;
    }

    public String getLastTime() {
        return lastTime;
    }
}
