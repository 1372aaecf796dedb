package com.EldaLio.user;

import java.io.Serializable;

/**
 * 保存在本地、可切换登录的账号
 */
public class LoginUser implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum LoginType {
        FAST_LOGIN, ACCOUNT_PWD, PHONE_CODE
    }

    private String name;
    private String psw;
    private LoginType type;

    public LoginUser(String name, String psw) {
        this.name = name;
        this.psw = psw;
    }

    public LoginUser(String name, String psw, LoginType type) {
        this(name, psw);
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getPsw() {
        return psw;
    }

    public LoginType getType() {
        return type;
    }

    public void setType(LoginType type) {
        this.type = type;
    }
}
