/*
 * Creates a payment order on the server. It picks the user code, builds and signs the request
 * parameters, and submits them through ApiClient with an OrderCallback that handles the reply.
 * Each returned subscription is collected in one CompositeSubscription held by the manager.
 */
package com.EldaLio.module.payment;

import android.content.Context;
import android.text.TextUtils;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.common.PaymentInfo;
import com.EldaLio.params.RequestParams;
import com.EldaLio.user.UserManager;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PayOrderManager {


    private CompositeSubscription subscriptions;
    private Context context;
    public PayOrderManager(Context context){
        this();
        this.context = context;
        subscriptions = new CompositeSubscription();
    }

    public PayOrderManager(){
        subscriptions = new CompositeSubscription();
    }

    public void createOrder(Context context, PaymentInfo paymentInfo) {
        /**
         * 默认使用当前用户的 uid；支付信息带有用户编号时改用该编号并保存
         */
        String userCode = UserManager.getInstance().getUser().getUid();
        if (!TextUtils.isEmpty(paymentInfo.getUserCode())) {
            userCode = paymentInfo.getUserCode();
            // Re-saves the current user's name and password together with the overriding code.
            UserManager.getInstance().saveUser(UserManager.getInstance().getUser().getUserName(),
                   UserManager.getInstance().getUser().getPwd(),userCode);
        }

        // The parameters are built with the resolved userCode, so an override from paymentInfo
        // also goes into the signed request and the API call.
        HashMap<String, Object> map = RequestParams.paymentParams(context, paymentInfo, userCode);
        // The signing key is the two AppConfig parts joined in the order prefix, then suffix.
        String param = RequestUtil.signParams(map, AppConfig.signKeyPrefix + AppConfig.signKeySuffix);
        Subscription subscription = ApiClient.getInstance().createOrder(param, userCode, new LoadingSubscriber<>(true, context, new OrderCallback(this,context, paymentInfo)));
        subscriptions.add(subscription);
    }



}
