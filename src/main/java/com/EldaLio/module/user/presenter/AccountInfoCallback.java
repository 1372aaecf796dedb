package com.EldaLio.module.user.presenter;

import com.EldaLio.net.callback.ResultCallback;
import com.EldaLio.net.model.BaseResponse;
import com.google.gson.Gson;

class AccountInfoCallback implements ResultCallback<String> {
    final UserInfoPresenter presenter;

    AccountInfoCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showExchangeCancel(errorMsg);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
        presenter.view.showExchangeFail(baseResponse.getMessage());
    }
}
