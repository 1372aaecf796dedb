/*
 * Handles the card-deletion request from BalancePresenter. On success it parses the JSON into a
 * BaseResponse and passes its data field to onCardDeleted; on error it forwards the text to
 * onDeleteFailed.
 */
package com.EldaLio.module.recharge;

import com.EldaLio.net.model.BaseResponse;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

class DeleteCardCallback implements ResultCallback<String> {
    final BalancePresenter presenter;

    DeleteCardCallback(BalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.onDeleteFailed(error);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        BaseResponse resp = gson.fromJson(response, BaseResponse.class);
        presenter.view.onCardDeleted(resp.getData());
    }
}
