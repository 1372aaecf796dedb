package com.EldaLio.module.login.presenter;

import com.EldaLio.net.model.BaseResponse;
import com.EldaLio.net.callback.ResultCallback;

import com.google.gson.Gson;

// ========== 获取验证码回调 ==========
class SendCodeCallback implements ResultCallback<String> {

    final RegisterPresenter presenter;

    SendCodeCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.showCodeSent(message);
    }

    @Override
    public void onSuccess(String json) {
        BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
        presenter.view.showMessage(response.getMessage());
    }
}
