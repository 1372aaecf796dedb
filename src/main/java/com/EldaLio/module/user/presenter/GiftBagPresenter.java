/*
 * Runs the gift-detail screen's network calls: loading one gift's details, listing servers,
 * listing the user's roles on a server, and claiming a gift for a role. Each method reads the
 * current uid and builds params through RequestParams. It signs them with KEY_B plus KEY_SUFFIX
 * and sends them through ApiClient inside a LoadingSubscriber. Four callbacks in this package
 * report back through the shared view field. getRoleList needs a serverId, and receiveGiftBag
 * needs a server and a role, all supplied by the caller.
 */
package com.EldaLio.module.user.presenter;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.user.contract.GiftBagDetailContract;
import com.EldaLio.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 礼包详情 presenter
 */
public class GiftBagPresenter implements GiftBagDetailContract.GiftBagDetailPresenter {

    /**
     * Package-private because GiftBagDetailCallback, ServerListCallback, ServerRoleListCallback
     * and ReceiveGiftBagCallback all call this view.
     */
    GiftBagDetailContract.GiftBagDetailView view;
    private CompositeSubscription subscriptions;
    /**
     * Holds only the latest request; earlier ones stay reachable only through the composite.
     */
    private Subscription subscription;

    public GiftBagPresenter(GiftBagDetailContract.GiftBagDetailView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void show(){
    }

    @Override
    public void hide() {
        // clear unsubscribes every pending call from the four methods at once, and the presenter
        // can still issue new ones.
        this.subscriptions.clear();
    }

    //加载礼包详情
    @Override
    public void loadGiftBagDetail(Context context, String giftId) {

        String userCode = UserManager.getInstance().getUser().getUid();
        // The gift id and uid are both signed into the params; the uid is also passed to
        // getGiftDetail.
        String params = RequestUtil.signParams(RequestParams.giftParams(context, giftId, userCode),
                AppConfig.KEY_B+AppConfig.KEY_SUFFIX);
        subscription = ApiClient.getInstance().getGiftDetail(params, userCode,
                new LoadingSubscriber<>(true, context, new GiftBagDetailCallback(this)));

        subscriptions.add(subscription);

    }

    //加载区服列表
    @Override
    public void getServerList(Context context) {

        String userCode = UserManager.getInstance().getUser().getUid();
        // plainBaseParams gets only the context. The uid is read here just for the getServerList
        // argument.
        String params = RequestUtil.signParams(RequestParams.plainBaseParams(context),
                AppConfig.KEY_B+AppConfig.KEY_SUFFIX);
        subscription = ApiClient.getInstance().getServerList(params, userCode,
                new LoadingSubscriber<>(true, context, new ServerListCallback(this)));

        subscriptions.add(subscription);

    }

    //获取区服角色列表
    @Override
    public void getRoleList(Context context, String serverId) {

        String userCode = UserManager.getInstance().getUser().getUid();
        // serverParams takes the uid before the serverId.
        String params = RequestUtil.signParams(RequestParams.serverParams(context,userCode,serverId),
                AppConfig.KEY_B+AppConfig.KEY_SUFFIX);
        subscription = ApiClient.getInstance().getServerRoleList(params, userCode,
                new LoadingSubscriber<>(true, context, new ServerRoleListCallback(this)));

        subscriptions.add(subscription);

    }

    //领取礼包
    @Override
    public void receiveGiftBag(Context context, String giftId, String serverId, String serverName, String roleId, String roleName) {

        String userCode = UserManager.getInstance().getUser().getUid();
        // The gift, server and role values are signed together with the uid, so all six travel in
        // one request.
        String params = RequestUtil.signParams(
                RequestParams.giftRoleParams(context, giftId, userCode, serverId, serverName, roleId, roleName),
                AppConfig.KEY_B+AppConfig.KEY_SUFFIX);
        // ReceiveGiftBagCallback forwards the response code to the view whether or not it is zero.
        subscription = ApiClient.getInstance().receiveGiftBag(params, userCode,
                new LoadingSubscriber<>(true, context, new ReceiveGiftBagCallback(this)));

        subscriptions.add(subscription);

    }


}
