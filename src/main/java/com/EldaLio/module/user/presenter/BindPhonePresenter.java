/*
 * Handles the phone-binding screen with two requests: sendBindCode asks for an SMS code, and
 * bindPhone submits the phone, code and optional password for the current user. Each builds params
 * with RequestParams, signs them and hands a LoadingSubscriber to ApiClient. Replies come back
 * through SmsCodeCallback and BindMobileCallback, which both use the view field. Subscriptions
 * gather in one CompositeSubscription until hide clears it.
 */
package com.EldaLio.module.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.user.contract.BindPhoneContract;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.HashUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 账号绑定界面 presenter
 */

public class BindPhonePresenter implements BindPhoneContract.BindPhonePresenter {

    /**
     * Package-private so the callbacks in this package can reach the view.
     */
    BindPhoneContract.BindPhoneView view;
    private CompositeSubscription subscriptions;
    private Subscription subscription;

    public BindPhonePresenter(BindPhoneContract.BindPhoneView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void show(){
    }

    @Override
    public void hide() {
        // clear unsubscribes and drops every pending request but leaves the composite open, so
        // later calls can still add to it.
        this.subscriptions.clear();
    }

    //绑定手机号码
    @Override
    public void bindPhone(Context context, String phone, String password, String code) {

        // TextUtils.isEmpty is true for null or "". In that case an empty string is sent instead
        // of a hash; otherwise the input is password + appKey + password.
        String passwordHash = TextUtils.isEmpty(password) ? "" : HashUtil.hash(password+AppConfig.appKey+password);
        String uid = UserManager.getInstance().getUser().getUid();
        // Signed with KEY_B plus KEY_SUFFIX and tied to the uid, unlike sendBindCode.
        String params = RequestUtil.signParams(RequestParams.bindMobileParams(context, phone, passwordHash, code, uid),
                AppConfig.KEY_B + AppConfig.KEY_SUFFIX);

        // This overwrites the previous subscription field, so only the composite still holds every
        // pending request.
        subscription = ApiClient.getInstance().bindMobile(params, uid,
                new LoadingSubscriber<>(true, context, new BindMobileCallback(this)));

        subscriptions.add(subscription);

    }

    //发送短信验证码
    @Override
    public void sendBindCode(Context context, String phone) {

        // Type "2" is what this screen sends; ResetPasswordPresenter sends "4" to the same
        // sendSmsCode call.
        String smsType = "2";
        // This request reads no user, carries no uid and is signed with appKey plus KEY_SUFFIX.
        String params = RequestUtil.signParams(RequestParams.mobileTypeParams(context, phone, smsType),
                AppConfig.appKey + AppConfig.KEY_SUFFIX);
        subscription = ApiClient.getInstance().sendSmsCode(params,
                new LoadingSubscriber<>(true, context, new SmsCodeCallback(this)));

        subscriptions.add(subscription);

    }

}
