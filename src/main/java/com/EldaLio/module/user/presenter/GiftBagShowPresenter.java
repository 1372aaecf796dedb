/*
 * Loads gift bags for the current user. loadGiftBagData signs the uid and a length with KEY_B plus
 * KEY_SUFFIX and sends them through ApiClient.getGiftBags. A GiftBagCallback built on this
 * presenter reports to the view. Its subscription joins the CompositeSubscription that hide
 * clears.
 */
package com.EldaLio.module.user.presenter;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.user.contract.GiftBagShowContract;
import com.EldaLio.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class GiftBagShowPresenter implements GiftBagShowContract.GiftBagShowPresenter {

    /**
     * Package-private so GiftBagCallback in this package can reach the view.
     */
    GiftBagShowContract.GiftBagShowView view;
    private CompositeSubscription subscriptions;
    private Subscription subscription;

    public GiftBagShowPresenter(GiftBagShowContract.GiftBagShowView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void show(){
    }

    @Override
    public void hide() {
        this.subscriptions.clear();
    }

    @Override
    public void loadGiftBagData(Context context, int length) {

        String userCode = UserManager.getInstance().getUser().getUid();
        // The length is passed to lengthDeviceParams as given, with no range check here.
        String params = RequestUtil.signParams(RequestParams.lengthDeviceParams(context, userCode,length),
                AppConfig.KEY_B+AppConfig.KEY_SUFFIX);
        // This overwrites the subscription field; only the composite keeps earlier requests.
        subscription = ApiClient.getInstance().getGiftBags(params, userCode,
                new LoadingSubscriber<>(true, context, new GiftBagCallback(this)));

        subscriptions.add(subscription);

    }

}
