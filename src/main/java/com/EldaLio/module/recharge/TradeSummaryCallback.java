/*
 * Handles the trade-summary request. It parses the JSON into a TradeSummary, sets the order id the
 * request was made for, and passes it to openWebPay; error text goes to showMessage.
 */
package com.EldaLio.module.recharge;

import com.EldaLio.data.entity.TradeSummary;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

class TradeSummaryCallback implements ResultCallback<String> {
    final TradePresenter presenter;
    final String orderId;

    TradeSummaryCallback(TradePresenter presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public void onError(String msg) {
        presenter.view.showMessage(msg);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        TradeSummary tradeSummary = gson.fromJson(response, TradeSummary.class);
        // The order id is taken from the request, so the view always receives the one it asked
        // about.
        tradeSummary.setOrderId(orderId);
        presenter.view.openWebPay(tradeSummary);
    }
}
