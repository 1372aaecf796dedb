/*
 * Reports the result of ForgetPasswordPresenter.sendCode to that presenter's view. The
 * BaseResponse message goes to onCodeSent, and an error message goes to showError.
 */
package com.EldaLio.module.login.presenter;

import com.EldaLio.net.model.BaseResponse;
import com.EldaLio.net.callback.ResultCallback;

import com.google.gson.Gson;

// ========== 获取验证码回调 ==========
class SendCodeCallback implements ResultCallback<String> {

    final ForgetPasswordPresenter presenter;

    SendCodeCallback(ForgetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        presenter.view.showError(message);
    }

    @Override
    public void onSuccess(String json) {
        // Only the message of the parsed reply is passed on.
        BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
        presenter.view.onCodeSent(response.getMessage());
    }
}
