/*
 * Presenter for the payment-method screen. It offers three order lookups (detail, list and
 * summary), each signed for the current user and order and sent through ApiClient. Each has its
 * own callback that attaches the order id to the parsed result and opens the web payment. All
 * subscriptions share one composite, and hide() clears it to cancel pending calls.
 */
package com.EldaLio.module.recharge;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.pay.contract.PayMethodContract;
import com.EldaLio.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TradePresenter implements PayMethodContract.Presenter {
    private CompositeSubscription subscriptions;
    private Subscription subscription;
    /**
     * Package-private so the three callbacks can reach the view.
     */
    PayMethodContract.View view;

    public TradePresenter(PayMethodContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        // clear() unsubscribes outstanding lookups but leaves the composite ready for further
        // calls.
        subscriptions.clear();
    }

    @Override
    public void loadTradeDetail(Context context, String orderId) {
        String uid = UserManager.getInstance().getUser().getUid();
        // Uses orderParams; the sibling loads sign with orderQueryParams and orderStatusParams.
        // Each endpoint therefore gets its own parameter set, all built from the same uid and
        // order id.
        String sign = RequestUtil.signParams(RequestParams.orderParams(context,uid,orderId), AppConfig.signKeyPrefix + AppConfig.signKeySuffix);
        // orderId is also handed to the callback, so the parsed result can be tagged with it.
        subscription = ApiClient.getInstance().getTradeDetail(sign, uid, new LoadingSubscriber<String>(true, context, new TradeDetailCallback(this, orderId)));
        subscriptions.add(subscription);
    }

    @Override
    public void loadTradeList(Context context, String orderId) {
        final String uid = UserManager.getInstance().getUser().getUid();
        // Same flow as loadTradeDetail, but this call builds list-query parameters and routes to
        // TradeListCallback.
        String sign = RequestUtil.signParams(RequestParams.orderQueryParams(context, uid, orderId), AppConfig.signKeyPrefix + AppConfig.signKeySuffix);
        subscription = ApiClient.getInstance().getTradeList(sign, uid, new LoadingSubscriber<String>(true, context, new TradeListCallback(this, orderId)));
        subscriptions.add(subscription);
    }

    @Override
    public void loadTradeSummary(Context context, String orderId) {
        final String uid = UserManager.getInstance().getUser().getUid();
        // Same flow again, but this call builds status parameters and routes to
        // TradeSummaryCallback.
        String sign = RequestUtil.signParams(RequestParams.orderStatusParams(context, uid, orderId), AppConfig.signKeyPrefix + AppConfig.signKeySuffix);

        subscription = ApiClient.getInstance().getTradeSummary(sign, uid, new LoadingSubscriber<String>(true, context, new TradeSummaryCallback(this,orderId)));
        subscriptions.add(subscription);
    }
}
