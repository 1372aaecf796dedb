package com.EldaLio.user;

/**
 * 当前登录的用户；toString() 即保存到文件的格式 "用户名:密码:uid"，读回时按 ":" 拆开
 */
public class User {
    private String userName;
    private String pwd;
    private String uid;
    private boolean login;

    public User() {
    }

    public User(String userName, String pwd, String uid) {
        this.userName = userName;
        this.pwd = pwd;
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    @Override
    public String toString() {
        return userName + ":" + pwd + ":" + uid;
    }
}
