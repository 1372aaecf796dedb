package com.EldaLio.module.login.presenter;

import android.content.Context;

import com.EldaLio.module.login.contract.PasswordChangeContract;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.params.RequestParams;
import com.EldaLio.config.AppConfig;
import com.EldaLio.util.HashUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements PasswordChangeContract.PasswordChangePresenter{

    private Subscription                                   request;
    private CompositeSubscription                          subscriptions;

    PasswordChangeContract.PasswordChangeView view;

    public LoginPresenter(PasswordChangeContract.PasswordChangeView view){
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
    public void changePassword(Context activity,String oldPassword, String newPassword) {
        String params = RequestUtil.signParams(RequestParams.oneKeyLoginParams(activity, oldPassword, HashUtil.hash(newPassword + AppConfig.appKey + newPassword), 1), AppConfig.appKey + AppConfig.signSuffix);
        request = ApiClient.getInstance().oneKeyLogin(params, new LoadingSubscriber<String>(true, activity,new LoginCallback(this,newPassword)));
        subscriptions.add(request);
    }
}
