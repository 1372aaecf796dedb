package com.EldaLio.module.user.presenter;

import com.EldaLio.net.model.BaseResponse;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

class SmsCodeCallback implements ResultCallback<String> {
    final PasswordPresenter presenter;

    SmsCodeCallback(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.showReceiveCancel(message);
    }

    @Override
    public void onSuccess(String response) {
        BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
        presenter.view.showReceiveSuccess(baseResponse.getMessage());
    }

}
