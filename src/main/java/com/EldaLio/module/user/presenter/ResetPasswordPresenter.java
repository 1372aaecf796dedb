/*
 * Resets a password by phone with two requests: sendResetCode asks for an SMS code, and
 * resetPassword submits the phone, the code and the new password hash. Neither reads a user from
 * UserManager, and both sign with appKey plus KEY_SUFFIX rather than KEY_B. ResetSmsCallback and
 * ResetPasswordCallback report to the view field. Subscriptions gather in a CompositeSubscription
 * that hide clears.
 */
package com.EldaLio.module.user.presenter;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.user.contract.ResetPasswordContract;
import com.EldaLio.util.HashUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 修改登录密码页
 */

public class ResetPasswordPresenter implements ResetPasswordContract.ResetPasswordPresenter {

    /**
     * Package-private so both reset callbacks can reach the view.
     */
    ResetPasswordContract.ResetPasswordView view;
    private CompositeSubscription subscriptions;
    private Subscription subscription;

    public ResetPasswordPresenter(ResetPasswordContract.ResetPasswordView view) {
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

    //点击修改密码
    @Override
    public void resetPassword(Context context, String password, String phone, String code) {

        // This uses the same wrapping as the other presenters: a new password "p" hashes the input
        // "p" + appKey + "p".
        String passwordHash = HashUtil.hash(password+AppConfig.appKey+password);
        String params = RequestUtil.signParams(RequestParams.resetPasswordParams(context, phone, code, passwordHash),
                AppConfig.appKey+AppConfig.KEY_SUFFIX);

        // Unlike the calls in the other presenters, resetPassword takes no uid argument.
        subscription = ApiClient.getInstance().resetPassword(params,
                new LoadingSubscriber<>(true, context, new ResetPasswordCallback(this)));

        subscriptions.add(subscription);

    }

    //发送短信
    @Override
    public void sendResetCode(Context context, String phone) {

        // Type "4" differs from the "2" that BindPhonePresenter sends; both go to the same
        // sendSmsCode call.
        String smsType = "4";
        String mobileParams = RequestUtil.signParams(RequestParams.mobileTypeParams(context, phone, smsType),
                AppConfig.appKey+AppConfig.KEY_SUFFIX);
        // A separate ResetSmsCallback is needed because the SmsCodeCallback constructor accepts
        // only a BindPhonePresenter.
        subscription = ApiClient.getInstance().sendSmsCode(mobileParams,
                new LoadingSubscriber<>(true, context, new ResetSmsCallback(this)));

        subscriptions.add(subscription);

    }

}
