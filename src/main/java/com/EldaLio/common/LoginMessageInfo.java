/*
 * Holder for login result data: user code, user name and token, with plain getters and setters.
 */
package com.EldaLio.common;

/**
 * <p/>
 * 游戏登陆成功接口信息
 */
public class LoginMessageInfo {
    /**
     * Starts as null while the other two fields start empty, so getUserCode returns null until it
     * is set.
     */
    private String UserCode; // 用户ID
    private String UserName = ""; // 用户名
    private String LoginToken = ""; //Token

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getLoginToken() {
        return LoginToken;
    }

    public void setLoginToken(String loginToken) {
        LoginToken = loginToken;
    }

}
