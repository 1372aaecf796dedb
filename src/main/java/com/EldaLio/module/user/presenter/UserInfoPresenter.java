package com.EldaLio.module.user.presenter;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.module.user.contract.GiftBagExchangeContract;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.user.UserManager;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UserInfoPresenter implements GiftBagExchangeContract.GiftBagExchangePresenter {
    GiftBagExchangeContract.GiftBagExchangeView view;
    private CompositeSubscription subscriptions;
    private Subscription subscription;

    public UserInfoPresenter(GiftBagExchangeContract.GiftBagExchangeView view) {
        this.view = view;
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
    public void exchangeGift(Context context, String giftId) {
        HashMap<String, Object> params = RequestParams.mobileTypeParams(context, giftId, "3");
        String butSign = AppConfig.appKey + AppConfig.KEY_SUFFIX;
        String sign = RequestUtil.signParams(params, butSign);
        subscription = ApiClient.getInstance().sendSmsCode(sign,
                new LoadingSubscriber(true, context, new AccountInfoCallback(this)));
        subscriptions.add(subscription);

    }

    @Override
    public void exchangeGiftWithCode(Context context, String giftId, String verifyCode) {
        String uid = UserManager.getInstance().getUser().getUid();
        HashMap<String, Object> params = RequestParams.verifyMobileParams(context, giftId, verifyCode, uid);
        String butSign = AppConfig.signKey + AppConfig.signKeySuffix;
        String sign = RequestUtil.signParams(params, butSign);
        subscription = ApiClient.getInstance().exchangeGiftWithCode(sign,uid,
                new LoadingSubscriber(true, context, new UserInfoCallback(this)));
        subscriptions.add(subscription);
    }
}
