/*
 * Handles the trade-list request. It parses the JSON into a TradeList, sets the order id the
 * request was made for, and hands it to openWebPay; errors are shown as a message.
 */
package com.EldaLio.module.recharge;

import com.EldaLio.data.entity.TradeList;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

class TradeListCallback implements ResultCallback<String> {
    final TradePresenter presenter;
    final String orderId;

    TradeListCallback(TradePresenter presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public void onError(String error) {
        presenter.view.showMessage(error);
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        TradeList tradeList = gson.fromJson(response, TradeList.class);
        // The order id is carried over from the request because the parsed body is not relied on
        // to hold it.
        tradeList.setOrderId(orderId);
        presenter.view.openWebPay(tradeList);
    }
}
