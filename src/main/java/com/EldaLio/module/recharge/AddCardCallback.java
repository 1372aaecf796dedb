/*
 * Handles the add-card request made by UnionCardPresenter. On success it parses the raw JSON with
 * Gson into a BaseResponse and passes only its data field to the presenter's view; on error it
 * forwards the message text to onAddFailed.
 */
package com.EldaLio.module.recharge;

import com.EldaLio.net.model.BaseResponse;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

class AddCardCallback implements ResultCallback<String> {
    final UnionCardPresenter presenter;

    AddCardCallback(UnionCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String msg) {
        presenter.view.onAddFailed(msg);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        BaseResponse resp = gson.fromJson(response, BaseResponse.class);
        presenter.view.onAddSuccess(resp.getData());
    }
}
