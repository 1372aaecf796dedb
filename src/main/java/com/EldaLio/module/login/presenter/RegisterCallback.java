package com.EldaLio.module.login.presenter;

import com.EldaLio.net.model.BaseResponse;
import com.EldaLio.net.callback.ResultCallback;

import com.google.gson.Gson;

class RegisterCallback implements ResultCallback<String> {

    final RegisterPresenter presenter;

    RegisterCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {

        presenter.view.showCodeSent(message);
    }

    @Override
    public void onSuccess(String json) {
        BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
        presenter.view.showError(response.getMessage());
    }
}
