/*
 * Completes SwitchAccountPresenter.register. The parsed LoginResponse takes the password given to
 * register and goes to showUser, while errors go to showMessage.
 */
package com.EldaLio.module.login.presenter;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.net.callback.ResultCallback;

import com.google.gson.Gson;

// ========== 绑定注册回调 ==========
class SwitchRegisterCallback implements ResultCallback<String> {

    final SwitchAccountPresenter presenter;
    final String                            password;

    SwitchRegisterCallback(SwitchAccountPresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
    }

    @Override
    public void onSuccess(String json) {
        LoginResponse ret = new Gson().fromJson(json, LoginResponse.class);
        // This is the value register passed to smsParams, so the view sees what the user entered.
        ret.setPassword(password);
        presenter.view.showUser(ret);
    }
}
