/*
 * Presenter for phone-and-password login. Its login does the same work as
 * AccountLoginPresenter.login but reports through PhonePwdLoginResultCallback. The password is
 * hashed, the parameters are signed and sent to ApiClient.login, and the subscription joins a
 * CompositeSubscription that hide clears.
 */
package com.EldaLio.module.login.presenter;

import android.content.Context;

import com.EldaLio.module.login.contract.PhonePwdLoginContract;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.params.RequestParams;
import com.EldaLio.config.AppConfig;
import com.EldaLio.util.HashUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PhonePwdLoginPresenter implements PhonePwdLoginContract.PhonePwdLoginPresenter{

    private Subscription                           request;
    private CompositeSubscription                  subscriptions;

    /**
     * Package-private so PhonePwdLoginResultCallback can reach it.
     */
    PhonePwdLoginContract.PhonePwdLoginView view;

    public PhonePwdLoginPresenter(PhonePwdLoginContract.PhonePwdLoginView view){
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
    public void login(Context activity, String account, String password) {
        // The hashed input for password p is p + appKey + p. The plain p goes to the callback
        // instead.
        String params = RequestUtil.signParams(RequestParams.loginParams(activity, account,HashUtil.hash(password + AppConfig.appKey + password)), AppConfig.appKey + AppConfig.signSuffix);
        request = ApiClient.getInstance().login(params,new LoadingSubscriber<String>(true,activity,new PhonePwdLoginResultCallback(this,password)));
        subscriptions.add(request);
    }
}
