package com.EldaLio.module.login.presenter;

import com.EldaLio.data.entity.LoginResult2;
import com.EldaLio.net.callback.ResultCallback;

import com.google.gson.Gson;

// ========== 注册登陆回调 ==========
class VerifyCodeCallback implements ResultCallback<String> {

    final VerifyCodePresenter presenter;
    final String                      account;

    VerifyCodeCallback(VerifyCodePresenter presenter, String account) {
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
        presenter.view.onRegisterSuccess(ret);
    }
}
