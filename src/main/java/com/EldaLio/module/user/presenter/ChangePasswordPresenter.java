/*
 * Changes the current user's password. The old and new values are hashed the same way, signed
 * together with the user's uid and sent through ApiClient. ChangePasswordCallback reports the
 * reply to the view field. Each request's subscription joins one CompositeSubscription, and hide
 * clears it, unsubscribing pending requests while leaving the presenter usable.
 */
package com.EldaLio.module.user.presenter;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.user.contract.ChangePasswordContract;
import com.EldaLio.user.UserManager;
import com.EldaLio.util.HashUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ChangePasswordPresenter implements ChangePasswordContract.ChangePasswordPresenter {

    /**
     * Package-private so ChangePasswordCallback can reach the view.
     */
    ChangePasswordContract.ChangePasswordView view;
    private CompositeSubscription subscriptions;
    private Subscription subscription;

    public ChangePasswordPresenter(ChangePasswordContract.ChangePasswordView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void show(){
    }

    @Override
    public void hide() {
        // clear unsubscribes pending requests without closing the composite, so changePassword
        // still works after hide.
        this.subscriptions.clear();
    }

    // 旧密码与新密码均先哈希后提交
    @Override
    public void changePassword(Context context, String oldPassword, String newPassword) {

        // Both hashes wrap their own value around appKey: old "a" and new "b" give inputs
        // "a"+appKey+"a" and "b"+appKey+"b".
        String oldPasswordHash = HashUtil.hash(oldPassword+AppConfig.appKey+oldPassword);
        String newPasswordHash = HashUtil.hash(newPassword+AppConfig.appKey+newPassword);
        // The uid goes into the signed params and is also a separate argument to changePassword.
        String userCode = UserManager.getInstance().getUser().getUid();
        String params = RequestUtil.signParams(RequestParams.changePasswordParams(context,oldPasswordHash,newPasswordHash,userCode),
                AppConfig.KEY_B+AppConfig.KEY_SUFFIX);
        // This replaces the subscription field; the composite keeps every request still pending.
        subscription = ApiClient.getInstance().changePassword(params, userCode,
                new LoadingSubscriber<>(true,context,new ChangePasswordCallback(this)));

        subscriptions.add(subscription);

    }

}
