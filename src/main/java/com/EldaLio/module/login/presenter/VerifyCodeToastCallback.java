/*
 * Handles the code request of VerifyCodePresenter.sendRegisterCode. The server message goes to
 * onCodeSent, while an error appears as a short Toast built from the stored Context.
 */
package com.EldaLio.module.login.presenter;

import android.content.Context;
import android.widget.Toast;

import com.EldaLio.net.model.BaseResponse;
import com.EldaLio.net.callback.ResultCallback;

import com.google.gson.Gson;

// ========== 获取验证码回调 ==========
class VerifyCodeToastCallback implements ResultCallback<String> {

    /**
     * The Context passed to sendRegisterCode, used only for the error Toast.
     */
    final Context                 context;
    final VerifyCodePresenter presenter;

    VerifyCodeToastCallback(VerifyCodePresenter presenter,Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String json) {
        BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
        presenter.view.onCodeSent(response.getMessage());
    }
}
