/*
 * Presenter for the balance screen that loads the user's balance and deletes a card. Each call
 * builds parameters for the current user and signs them with the concatenated key. It then starts
 * an ApiClient request wrapped in a LoadingSubscriber, whose callback (BalanceCallback or
 * DeleteCardCallback) updates the view. Every subscription goes into one composite, so hide()
 * cancels all outstanding requests at once.
 */
package com.EldaLio.module.recharge;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.pay.contract.UnionInfoContract;
import com.EldaLio.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BalancePresenter implements UnionInfoContract.Presenter {
    private CompositeSubscription subscriptions;
    /**
     * Holds only the most recent request; the composite keeps every one.
     */
    private Subscription subscription;
    /**
     * Package-private so the callbacks in this package can reach the view directly.
     */
    UnionInfoContract.View view;

    public BalancePresenter(UnionInfoContract.View view) {
        this.view = view;
        // The constructor registers itself with the view, so creating the presenter is enough to
        // wire the pair.
        this.view.setPresenter(this);
        this.subscriptions = new CompositeSubscription();

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        // clear() unsubscribes pending requests but leaves the composite usable, so later loads
        // still work after hide().
        subscriptions.clear();
    }

    @Override
    public void loadBalance(Context context) {
        // Requires a logged-in user; the same uid goes into the signed parameters and the request.
        final String uid = UserManager.getInstance().getUser().getUid();
        String sign = RequestUtil.signParams(RequestParams.userOnlyParams(context, uid), AppConfig.signKeyPrefix + AppConfig.signKeySuffix);
        subscription = ApiClient.getInstance().getBalance(sign, uid, new LoadingSubscriber<String>(true, context, new BalanceCallback(this)));
        subscriptions.add(subscription);
    }

    @Override
    public void deleteCard(Context context, String cardId) {
        final String uid = UserManager.getInstance().getUser().getUid();
        // The card id is included in the signed parameters, so it is covered by the signature.
        String sign = RequestUtil.signParams(RequestParams.cardOnlyParams(context, uid, cardId), AppConfig.signKeyPrefix + AppConfig.signKeySuffix);

        subscription = ApiClient.getInstance().deleteCard(sign, uid, new LoadingSubscriber<String>(true, context, new DeleteCardCallback(this)));
        subscriptions.add(subscription);
    }
}
