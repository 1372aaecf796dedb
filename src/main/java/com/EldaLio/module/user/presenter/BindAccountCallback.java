/*
 * Reports a bind-account reply to the view of the BindAccountPresenter. Transport errors go
 * straight to showBindAccountFail. A parsed reply first records its outcome and the submitted
 * username in static AppConfig fields, then tells the view.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.config.AppConfig;
import com.EldaLio.data.entity.BindAccountResult;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

class BindAccountCallback implements ResultCallback<String> {
    final BindAccountPresenter presenter;
    final String username;

    BindAccountCallback(BindAccountPresenter presenter, String username) {
        this.presenter = presenter;
        this.username = username;
    }

    @Override
    public void onError(String message) {
        presenter.view.showBindAccountFail(message);
    }

    @Override
    public void onSuccess(String response) {
        BindAccountResult main = new Gson().fromJson(response, BindAccountResult.class);
        // Code 0 sets loginSuccess true and any other code sets it false. Both branches still
        // reach showBindAccountSuccess, so AppConfig.loginSuccess alone carries the result.
        if (main.getCode() == 0) {
            AppConfig.loginSuccess = true;
        } else {
            AppConfig.loginSuccess = false;
        }
        // The username is stored whatever the code, so it is kept even after a rejected bind.
        AppConfig.lastUserName = username;
        presenter.view.showBindAccountSuccess(main.getMessage());
    }
}
