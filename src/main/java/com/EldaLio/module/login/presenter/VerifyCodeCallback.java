/*
 * Completes VerifyCodePresenter.register. The reply becomes a LoginResponse and goes to
 * onRegisterSuccess rather than showUser; errors go to showMessage.
 */
package com.EldaLio.module.login.presenter;

import com.EldaLio.data.entity.LoginResponse;
import com.EldaLio.net.callback.ResultCallback;

import com.google.gson.Gson;

// ========== 注册登陆回调 ==========
class VerifyCodeCallback implements ResultCallback<String> {

    final VerifyCodePresenter presenter;
    final String                      code;

    VerifyCodeCallback(VerifyCodePresenter presenter, String code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void onError(String message) {
        presenter.view.showMessage(message);
    }

    @Override
    public void onSuccess(String json) {
        LoginResponse ret = new Gson().fromJson(json, LoginResponse.class);
        // The SMS verification code, not a typed password, is stored in the password field.
        ret.setPassword(code);
        presenter.view.onRegisterSuccess(ret);
    }
}
