/*
 * Binds the signed-in user to a username and password. The password is hashed, the params are
 * signed with KEY_B plus KEY_SUFFIX, and the request goes through ApiClient. A BindAccountCallback
 * handles the reply through the package-private view field. Each request's subscription joins one
 * CompositeSubscription, which hide clears.
 */
package com.EldaLio.module.user.presenter;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.user.contract.BindAccountContract;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.HashUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BindAccountPresenter implements BindAccountContract.BindAccountPresenter {

    /**
     * Package-private so BindAccountCallback, in the same package, can call the view.
     */
    BindAccountContract.BindAccountView view;
    private CompositeSubscription subscriptions;
    private Subscription subscription;

    public BindAccountPresenter(BindAccountContract.BindAccountView view) {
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
    public void bindAccount(Context context, String username, String password) {

        // The password wraps the app key on both sides: for password "p" the hashed input is "p" +
        // appKey + "p". The other presenters here hash the same way.
        String passwordHash = HashUtil.hash(password + AppConfig.appKey + password);

        // The uid from UserManager goes into the signed params and is also passed to bindAccount
        // as its own argument.
        String uid = UserManager.getInstance().getUser().getUid();

        String params = RequestUtil.signParams(RequestParams.registerParams(context, username, passwordHash, uid),
                AppConfig.KEY_B + AppConfig.KEY_SUFFIX);

        // The username is handed to the callback so it can be saved in AppConfig.lastUserName once
        // a reply arrives.
        subscription = ApiClient.getInstance().bindAccount(params, uid,
                new LoadingSubscriber<>(true, context, new BindAccountCallback(this, username)));

        subscriptions.add(subscription);

    }

}
