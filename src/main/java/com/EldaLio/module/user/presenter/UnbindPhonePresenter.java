/*
 * Presenter for unbinding a phone. sendUnbindCode requests an SMS code and unbindPhone submits the
 * phone and code; each is a signed request whose result goes through a LoadingSubscriber to
 * UnbindSmsCallback or UnbindPhoneCallback. All requests are collected in one
 * CompositeSubscription, and hide clears it, which unsubscribes any request still running.
 */
package com.EldaLio.module.user.presenter;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.module.user.contract.UnbindPhoneContract;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.user.UserManager;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UnbindPhonePresenter implements UnbindPhoneContract.UnbindPhonePresenter {
    UnbindPhoneContract.UnbindPhoneView view;
    private CompositeSubscription subscriptions;
    /**
     * Holds only the most recent request; hide relies on the composite, not on this field.
     */
    private Subscription subscription;

    public UnbindPhonePresenter(UnbindPhoneContract.UnbindPhoneView view) {
        this.view = view;
        // The presenter registers itself on the view, so the view has its presenter as soon as
        // construction returns.
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        subscriptions.clear();
    }

    @Override
    public void sendUnbindCode(Context context, String phone) {
        HashMap<String, Object> params = RequestParams.mobileTypeParams(context, phone, "3");
        // The SMS request is signed with appKey plus KEY_SUFFIX, while unbindPhone uses signKey
        // plus signKeySuffix.
        String signKey = AppConfig.appKey + AppConfig.KEY_SUFFIX;
        String sign = RequestUtil.signParams(params, signKey);
        subscription = ApiClient.getInstance().sendSmsCode(sign,
                new LoadingSubscriber(true, context, new UnbindSmsCallback(this)));
        subscriptions.add(subscription);

    }

    @Override
    public void unbindPhone(Context context, String phone, String verifyCode) {
        // Requires a logged-in user. The uid is signed into the params and also passed separately
        // to unbindMobile.
        String uid = UserManager.getInstance().getUser().getUid();
        HashMap<String, Object> params = RequestParams.verifyMobileParams(context, phone, verifyCode, uid);
        String signKey = AppConfig.signKey + AppConfig.signKeySuffix;
        String sign = RequestUtil.signParams(params, signKey);
        subscription = ApiClient.getInstance().unbindMobile(sign,uid,
                new LoadingSubscriber(true, context, new UnbindPhoneCallback(this)));
        subscriptions.add(subscription);
    }
}
