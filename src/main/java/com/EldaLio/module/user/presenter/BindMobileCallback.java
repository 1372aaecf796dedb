/*
 * Turns the bind-mobile reply into a view update for BindPhonePresenter. It records in
 * AppConfig.bindSuccess whether the server returned code 0.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.config.AppConfig;
import com.EldaLio.data.entity.ModifyResult;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

 class BindMobileCallback implements ResultCallback<String> {
    final BindPhonePresenter presenter;

    BindMobileCallback(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.showRequestFail(message);
    }

    @Override
    public void onSuccess(String response) {
        ModifyResult main = new Gson().fromJson(response, ModifyResult.class);
        // Both branches end in showPhoneBound with the server message. The view can tell success
        // from failure only through AppConfig.bindSuccess.
        if (main.getCode() == 0) {
            AppConfig.bindSuccess = true;
        } else {
            AppConfig.bindSuccess = false;
        }
        presenter.view.showPhoneBound(main.getMessage());
    }
}
