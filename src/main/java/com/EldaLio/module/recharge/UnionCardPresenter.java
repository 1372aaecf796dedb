/*
 * Presenter for the union-card screen. addCard builds signed card parameters for the current user
 * from a Product and calls ApiClient.addCard; AddCardCallback then reports success or failure to
 * the view. The subscription joins a composite that hide() clears to cancel the pending request.
 */
package com.EldaLio.module.recharge;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.data.entity.Product;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.pay.contract.UnionCardContract;
import com.EldaLio.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UnionCardPresenter implements UnionCardContract.Presenter {
    private CompositeSubscription subscriptions;
    private Subscription subscription;
    /**
     * Package-private so AddCardCallback can reach the view.
     */
    UnionCardContract.View view;

    public UnionCardPresenter(UnionCardContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        // clear() cancels pending requests but keeps the composite usable for later calls.
        subscriptions.clear();
    }

    @Override
    public void addCard(Context context, Product product) {
        final String uid = UserManager.getInstance().getUser().getUid();
        // The product's details go into the signed parameters, so the server can check the
        // signature over them.
        String sign = RequestUtil.signParams(RequestParams.cardParams(context, uid, product), AppConfig.signKeyPrefix + AppConfig.signKeySuffix);

        subscription = ApiClient.getInstance().addCard(sign, uid, new LoadingSubscriber<String>(true, context, new AddCardCallback(this)));
        subscriptions.add(subscription);
    }
}
