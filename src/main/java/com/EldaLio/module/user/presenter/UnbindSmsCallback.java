/*
 * Handles the send-code result. Errors go to showRequestFail, and any parsed response, whatever
 * its code, is passed to showCodeSent with its message.
 */
package com.EldaLio.module.user.presenter;

import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.net.model.BaseResponse;
import com.google.gson.Gson;

class UnbindSmsCallback implements ResultCallback<String> {
    final UnbindPhonePresenter presenter;

    UnbindSmsCallback(UnbindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showRequestFail(errorMsg);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
        presenter.view.showCodeSent(baseResponse.getMessage());
    }
}
