/*
 * Declares the view and presenter pair for choosing a payment channel: the presenter loads one of
 * three trade records for an order id, and the view opens a web payment page from the record it
 * gets back or shows a message.
 */
package com.EldaLio.module.pay.contract;

import android.content.Context;

import com.EldaLio.data.entity.TradeDetail;
import com.EldaLio.data.entity.TradeList;
import com.EldaLio.data.entity.TradeSummary;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

public class PayMethodContract {
    public interface View extends BaseView<Presenter> {
        void openWebPay(TradeDetail tradeDetail);
        void openWebPay(TradeSummary tradeSummary);
        void showMessage(String msg);
        void openWebPay(TradeList tradeList);
    }

    public interface Presenter extends BasePresenter {
        void loadTradeDetail(Context context, String orderId);
        void loadTradeList(Context context, String orderId);
        void loadTradeSummary(Context context, String orderId);
    }
}
