/*
 * Presenter for the forgotten-password screen, with two requests. sendCode asks for an SMS code
 * for a phone number, and resetPassword sends the phone, that code and the new password. Both sign
 * their parameters with appKey plus signSuffix, go through ApiClient and add their subscription to
 * one CompositeSubscription that hide clears. SendCodeCallback and ForgetPasswordCallback report
 * to the same view.
 */
package com.EldaLio.module.login.presenter;

import android.content.Context;

import com.EldaLio.module.login.contract.ForgetPasswordContract;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.params.RequestParams;
import com.EldaLio.config.AppConfig;
import com.EldaLio.util.HashUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ForgetPasswordPresenter implements ForgetPasswordContract.ForgetPasswordPresenter {

    private Subscription                   request;
    private CompositeSubscription          subscriptions;
    /**
     * Package-private; both callbacks read it.
     */
    ForgetPasswordContract.ForgetPasswordView view;

    public ForgetPasswordPresenter(ForgetPasswordContract.ForgetPasswordView view){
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
    public void resetPassword(Context context, String phone, String verifycode, String password) {
        // The new password is sent only as the hash of p + appKey + p, while the verification code
        // goes as typed.
        String params = RequestUtil.signParams(RequestParams.resetPasswordParams(context,phone, verifycode, HashUtil.hash(password + AppConfig.appKey + password)), AppConfig.appKey + AppConfig.signSuffix);
        request = ApiClient.getInstance().resetPassword(params, new LoadingSubscriber<String>(true, context,new ForgetPasswordCallback(this)));
        subscriptions.add(request);
    }

    @Override
    public void sendCode(Context context,String phone){
        // Passes type "4" where SendCodePresenter and VerifyCodePresenter pass "5"; the value goes
        // to mobileTypeParams unchanged.
        String params = RequestUtil.signParams(RequestParams.mobileTypeParams(context, phone, "4"), AppConfig.appKey + AppConfig.signSuffix);
        request = ApiClient.getInstance().sendSmsCode(params, new LoadingSubscriber<String>(true, context, new SendCodeCallback(this)));
        subscriptions.add(request);
    }
}
