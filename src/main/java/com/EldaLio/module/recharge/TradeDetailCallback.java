/*
 * Handles the trade-detail request. It parses the JSON into a TradeDetail and stamps it with the
 * order id the request was made for, then opens the web payment with it. Errors are shown as a
 * message.
 */
package com.EldaLio.module.recharge;

import com.EldaLio.data.entity.TradeDetail;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

class TradeDetailCallback implements ResultCallback<String> {
    final TradePresenter presenter;
    final String orderId;

    TradeDetailCallback(TradePresenter presenter, String orderId) {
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
        TradeDetail tradeDetail = gson.fromJson(response, TradeDetail.class);
        // The order id comes from the request, not the response, so it is set even if the body
        // lacks one.
        tradeDetail.setOrderId(orderId);
        presenter.view.openWebPay(tradeDetail);
    }
}
