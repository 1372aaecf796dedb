package com.EldaLio.module.recharge;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.pay.contract.RechargeRecordContract;
import com.EldaLio.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RechargeRecordPresenter implements RechargeRecordContract.Presenter {
    private CompositeSubscription subscriptions;
    private Subscription subscription;
    /**
     * Package-private so RechargeRecordCallback can reach the view.
     */
    RechargeRecordContract.View view;

    public RechargeRecordPresenter(RechargeRecordContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        // clear() cancels pending requests while keeping the composite usable for later loads.
        subscriptions.clear();
    }

    @Override
    public void loadRecords(Context context, int length) {
        final String uid = UserManager.getInstance().getUser().getUid();
        // length is signed along with uid, so it must be passed here rather than appended later.
        String sign = RequestUtil.signParams(RequestParams.lengthParams(context, uid, length), AppConfig.signKeyPrefix + AppConfig.signKeySuffix);
        // This LoadingSubscriber receives false, unlike the true passed by the other presenters
        // here.
        subscription = ApiClient.getInstance().getRechargeRecords(sign, uid, new LoadingSubscriber<String>(false, context, new RechargeRecordCallback(this)));
        subscriptions.add(subscription);
    }
}
