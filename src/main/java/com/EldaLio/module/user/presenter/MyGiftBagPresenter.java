/*
 * Fetches the current user's gift list. loadMyGiftBag signs the uid and a length through
 * lengthOnlyParams with KEY_B plus KEY_SUFFIX and sends them with getMyGiftBags. MyGiftBagCallback
 * turns the reply into loadMyGiftBagSuccess or loadMyGiftBagFail on the view. Subscriptions gather
 * in a CompositeSubscription that hide clears.
 */
package com.EldaLio.module.user.presenter;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.user.contract.MyGiftBagContract;
import com.EldaLio.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的礼包列表 presenter
 */
public class MyGiftBagPresenter implements MyGiftBagContract.MyGiftBagPresenter {

    /**
     * Package-private so MyGiftBagCallback can reach the view.
     */
    MyGiftBagContract.MyGiftBagView view;
    private CompositeSubscription subscriptions;
    private Subscription subscription;

    public MyGiftBagPresenter(MyGiftBagContract.MyGiftBagView view) {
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

    //获取我的礼包列表
    @Override
    public void loadMyGiftBag(Context context, int length) {
        String userCode = UserManager.getInstance().getUser().getUid();
        // Differs from GiftBagShowPresenter only in using lengthOnlyParams instead of
        // lengthDeviceParams and getMyGiftBags for the call.
        String params = RequestUtil.signParams(RequestParams.lengthOnlyParams(context, userCode,length),
                AppConfig.KEY_B+AppConfig.KEY_SUFFIX);
        subscription = ApiClient.getInstance().getMyGiftBags(params, userCode,
                new LoadingSubscriber<>(true, context, new MyGiftBagCallback(this)));
        // The composite keeps this request so hide can cancel it even after the subscription field
        // is overwritten by a later call.
        subscriptions.add(subscription);

    }

}
