/*
 * Holds the one in-memory User and links it to the file kept by UserInfo. saveUser updates the
 * user, marks it logged in and writes it out. readUser rebuilds a User from the saved file.
 * getUser never returns null because it creates an empty User on demand.
 */
package com.EldaLio.user;

import android.text.TextUtils;

public class UserManager {
    private static UserManager _instance = null;
    private User mUser = null;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (_instance == null) {
            synchronized (UserManager.class) {
                if (_instance == null) {
                    _instance = new UserManager();
                }
            }
        }
        return _instance;
    }

    public boolean isLogin() {
        return this.mUser != null && this.mUser.isLogin();
    }

    public void saveUser(String userName, String userPwd, String uid) {
        // An empty name or uid leaves both the in-memory user and the file untouched, but the
        // password may be empty.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(uid)) {
            if (this.mUser == null) {
                this.mUser = new User();
            }
            this.mUser.setUserName(userName);
            this.mUser.setUid(uid);
            this.mUser.setPwd(userPwd);
            if (uid != null) {
                this.mUser.setLogin(true);
                UserInfo info = new UserInfo();
                info.saveUserInfo(this.mUser);
            }
        }
    }

    public void cleanUser() {
        this.mUser = null;
    }

    public User getUser() {
        if (this.mUser != null) {
            return this.mUser;
        }
        this.mUser = new User();
        return this.mUser;
    }

    public User readUser() {
        String data;
        String[] parts;
        UserInfo userInfo = new UserInfo();
        if (userInfo.hasSavedUser()) {
            data = userInfo.readUserInfo();
            // The decoded text needs at least three colon-separated fields, which become the User
            // constructor's three arguments in order. Otherwise, or when no file is saved, null is
            // returned.
            if (data.contains(":")) {
                parts = data.split(":");
                if (parts.length >= 3) {
                    return new User(parts[0], parts[1], parts[2]);
                }
            }
        }
        return null;
    }
}
