/*
 * Presenter for a screen that only requests SMS codes. sendSmsCode signs the phone number with
 * type "5" and sends them to ApiClient.sendSmsCode, and SendCodeToastCallback handles the reply.
 * Subscriptions sit in one CompositeSubscription that hide clears.
 */
package com.EldaLio.module.login.presenter;

import android.content.Context;

import com.EldaLio.module.login.contract.SmsCodeContract;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.params.RequestParams;
import com.EldaLio.config.AppConfig;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SendCodePresenter implements SmsCodeContract.SmsCodePresenter {

    private Subscription                  request;
    private CompositeSubscription         subscriptions;

    /**
     * Package-private so SendCodeToastCallback can reach it.
     */
    SmsCodeContract.SmsCodeView view;

    public SendCodePresenter(SmsCodeContract.SmsCodeView view){
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions   = new CompositeSubscription();
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        subscriptions.clear();
    }

    @Override
    public void sendSmsCode(Context activity, String phone) {
        String params = RequestUtil.signParams(RequestParams.mobileTypeParams(activity, phone, "5"), AppConfig.appKey+AppConfig.signSuffix);
        // The activity also goes to the callback, which shows errors as a toast with it instead of
        // going through the view.
        request = ApiClient.getInstance().sendSmsCode(params, new LoadingSubscriber<String>(true, activity, new SendCodeToastCallback(this,activity)));
        subscriptions.add(request);
    }
}
