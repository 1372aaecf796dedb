package com.EldaLio.module.login.presenter;

import android.content.Context;

import com.EldaLio.module.login.contract.ThirdPartyBindContract;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.params.RequestParams;
import com.EldaLio.config.AppConfig;
import com.EldaLio.util.HashUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ThirdPartyLoginPresenter implements ThirdPartyBindContract.ThirdPartyBindPresenter{

    private Subscription                           request;
    private CompositeSubscription                  subscriptions;

    ThirdPartyBindContract.ThirdPartyBindView view;

    public ThirdPartyLoginPresenter(ThirdPartyBindContract.ThirdPartyBindView view){
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions      = new CompositeSubscription();
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        subscriptions.clear();
    }

    @Override
    public void bindAccount(Context activity, String account, String password) {
        String params = RequestUtil.signParams(RequestParams.loginParams(activity, account,HashUtil.hash(password + AppConfig.appKey + password)), AppConfig.appKey + AppConfig.signSuffix);
        request = ApiClient.getInstance().login(params,new LoadingSubscriber<String>(true,activity,new ThirdPartyLoginCallback(this,password)));
        subscriptions.add(request);
    }
}
