/*
 * Handles the balance request from BalancePresenter. It parses the JSON string into a BalanceInfo
 * and passes it to showCards, while an error's text goes to showErrorAndExit.
 */
package com.EldaLio.module.recharge;

import com.EldaLio.data.entity.BalanceInfo;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

class BalanceCallback implements ResultCallback<String> {
    final BalancePresenter presenter;

    BalanceCallback(BalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        presenter.view.showErrorAndExit(error);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        BalanceInfo info = gson.fromJson(response, BalanceInfo.class);
        presenter.view.showCards(info);
    }
}
