/*
 * Presenter for account registration, which goes through ApiClient.oneKeyLogin rather than a
 * separate register call. register hashes the password, builds parameters with oneKeyLoginParams,
 * signs them with appKey plus signSuffix and lets AccountRegisterCallback report to the view. hide
 * clears every pending subscription.
 */
package com.EldaLio.module.login.presenter;

import android.content.Context;

import com.EldaLio.module.login.contract.AccountRegisterContract;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.params.RequestParams;
import com.EldaLio.config.AppConfig;
import com.EldaLio.util.HashUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AccountRegisterPresenter implements AccountRegisterContract.AccountRegisterPresenter{

    private Subscription                                   request;
    private CompositeSubscription                          subscriptions;

    /**
     * Package-private so AccountRegisterCallback can reach it.
     */
    AccountRegisterContract.AccountRegisterView view;

    public AccountRegisterPresenter(AccountRegisterContract.AccountRegisterView view){
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions    = new CompositeSubscription();
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        subscriptions.clear();
    }

    @Override
    public void register(Context activity, String account, String password) {
        // Uses the same hash input as the login presenters, p + appKey + p. The extra argument 1
        // is passed to oneKeyLoginParams unchanged.
        String params = RequestUtil.signParams(RequestParams.oneKeyLoginParams(activity, account, HashUtil.hash(password + AppConfig.appKey + password), 1), AppConfig.appKey + AppConfig.signSuffix);
        request = ApiClient.getInstance().oneKeyLogin(params, new LoadingSubscriber<String>(true, activity,new AccountRegisterCallback(this,password)));
        subscriptions.add(request);
    }
}
