package com.EldaLio.module.user.presenter;

import com.EldaLio.config.AppConfig;
import com.EldaLio.data.entity.ModifyResult;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

 class PasswordCallback implements ResultCallback<String> {
    final PasswordPresenter presenter;

    PasswordCallback(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.showReceiveCancel(message);
    }

    @Override
    public void onSuccess(String response) {
        ModifyResult main = new Gson().fromJson(response, ModifyResult.class);
        if (main.getCode() == 0) {
            AppConfig.bindSuccess = true;
        } else {
            AppConfig.bindSuccess = false;
        }
        presenter.view.showReceiveFail(main.getMessage());
    }
}
