package com.EldaLio.module.user.presenter;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.user.contract.GiftBagShowContract;
import com.EldaLio.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RoleInfoPresenter implements GiftBagShowContract.GiftBagShowPresenter {

    GiftBagShowContract.RoleContractView view;
    private CompositeSubscription subscriptions;
    private Subscription subscription;

    public RoleInfoPresenter(GiftBagShowContract.RoleContractView view) {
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

    @Override
    public void loadGiftBagData(Context context, int page) {

        String userCode = UserManager.getInstance().getUser().getUid();
        String params = RequestUtil.signParams(RequestParams.lengthDeviceParams(context, userCode,page),
                AppConfig.KEY_B+AppConfig.KEY_SUFFIX);
        subscription = ApiClient.getInstance().getGiftBags(params, userCode,
                new LoadingSubscriber<>(true, context, new GiftBagCallback(this)));

        subscriptions.add(subscription);

    }

}
