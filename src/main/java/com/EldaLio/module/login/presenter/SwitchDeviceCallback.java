package com.EldaLio.module.login.presenter;

import com.EldaLio.data.entity.LoginResult2;
import com.EldaLio.net.callback.ResultCallback;

import com.google.gson.Gson;

// ========== 信息回调 ==========
class SwitchDeviceCallback implements ResultCallback<String> {

    final SwitchAccountPresenter presenter;

    SwitchDeviceCallback(SwitchAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
    }

    @Override
    public void onSuccess(String json) {

        LoginResult2 ret = new Gson().fromJson(json, LoginResult2.class);
        ret.setPassword("");
        presenter.view.showUser(ret);
    }
}
