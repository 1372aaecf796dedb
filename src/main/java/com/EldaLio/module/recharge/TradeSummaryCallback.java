package com.EldaLio.module.recharge;

import com.EldaLio.data.entity.TradeSummary;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

class TradeSummaryCallback implements ResultCallback<String> {
    final TradePresenter presenter;
    final String category;

    TradeSummaryCallback(TradePresenter presenter, String category) {
        this.presenter = presenter;
        this.category = category;
    }

    @Override
    public void onError(String msg) {
        presenter.view.showMessage(msg);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        TradeSummary tradeSummary = gson.fromJson(response, TradeSummary.class);
        tradeSummary.setCategory(category);
        presenter.view.openWebPay(tradeSummary);
    }
}
