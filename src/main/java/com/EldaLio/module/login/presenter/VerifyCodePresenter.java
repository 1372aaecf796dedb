/*
 * Presenter for phone-and-code sign-up in two steps. sendRegisterCode asks ApiClient.sendSmsCode
 * for a code with type "5", and register sends the phone and that code to ApiClient.register.
 * VerifyCodeToastCallback and VerifyCodeCallback report to the view, and both subscriptions join
 * one CompositeSubscription that hide clears.
 */
package com.EldaLio.module.login.presenter;

import android.content.Context;

import com.EldaLio.module.login.contract.PhoneCodeLoginContract;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.params.RequestParams;
import com.EldaLio.config.AppConfig;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class VerifyCodePresenter implements PhoneCodeLoginContract.PhoneCodeLoginPresenter {

    private Subscription                   request;
    private CompositeSubscription          subscriptions;

    /**
     * Package-private; both callbacks read it.
     */
    PhoneCodeLoginContract.PhoneCodeLoginView view;

    public VerifyCodePresenter(PhoneCodeLoginContract.PhoneCodeLoginView view){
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
    public void sendRegisterCode(Context activity, String phone) {
        String params = RequestUtil.signParams(RequestParams.mobileTypeParams(activity, phone, "5"), AppConfig.appKey+AppConfig.signSuffix);
        request = ApiClient.getInstance().sendSmsCode(params, new LoadingSubscriber<String>(true, activity, new VerifyCodeToastCallback(this,activity)));
        subscriptions.add(request);
    }

    @Override
    public void register(Context activity, String phone, String verifycode) {
        // Type "0" goes to smsParams where SessionPresenter.register passes "1", and the
        // verification code takes the password's place.
        String params = RequestUtil.signParams(RequestParams.smsParams(activity, phone, verifycode, "0"), AppConfig.appKey+AppConfig.signSuffix);
        // The code is also given to VerifyCodeCallback, which stores it on the response.
        request = ApiClient.getInstance().register(params, new LoadingSubscriber<String>(true, activity, new VerifyCodeCallback(this,verifycode)));
        subscriptions.add(request);
    }
}
