package com.EldaLio.module.login.presenter;

import com.EldaLio.data.entity.LoginResult2;
import com.EldaLio.net.callback.ResultCallback;

import com.google.gson.Gson;

// ========== 登陆回调 ==========
class LoginCallback implements ResultCallback<String> {

    final LoginPresenter presenter;
    final String                      account;

    LoginCallback(LoginPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
    }

    @Override
    public void onSuccess(String json) {
        LoginResult2 ret = new Gson().fromJson(json, LoginResult2.class);
        ret.setPassword(account);
        presenter.view.showUser(ret);
    }
}
