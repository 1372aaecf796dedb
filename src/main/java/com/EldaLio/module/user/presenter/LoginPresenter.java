package com.EldaLio.module.user.presenter;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.user.contract.GiftCodeContract;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.HashUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements GiftCodeContract.RedeemPresenter {

    GiftCodeContract.RedeemView view;
    private CompositeSubscription subscriptions;
    private Subscription subscription;

    public LoginPresenter(GiftCodeContract.RedeemView view) {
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
    public void redeem(Context context, String username, String password) {

        String encode = HashUtil.hash(password + AppConfig.appKey + password);

        String uid = UserManager.getInstance().getUser().getUid();

        String params = RequestUtil.signParams(RequestParams.registerParams(context, username, encode, uid),
                AppConfig.KEY_B + AppConfig.KEY_SUFFIX);

        subscription = ApiClient.getInstance().register(params, uid,
                new LoadingSubscriber<>(true, context, new LoginCallback(this, username)));

        subscriptions.add(subscription);

    }

}
