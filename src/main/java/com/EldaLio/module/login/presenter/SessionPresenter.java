/*
 * Presenter for quick login with three requests: login with account and password, register with
 * account and password, and fastLogin from the Context alone. Each builds its parameters, signs
 * them with appKey plus signSuffix, sends them through ApiClient and hands a matching callback to
 * a LoadingSubscriber. SessionLoginCallback, SessionRegisterCallback and SessionInfoCallback then
 * update the shared view. All subscriptions go into one CompositeSubscription, which hide clears
 * so pending requests stop when the screen hides.
 */
package com.EldaLio.module.login.presenter;

import android.content.Context;

import com.EldaLio.module.login.contract.QuickLoginContract;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.params.RequestParams;
import com.EldaLio.config.AppConfig;
import com.EldaLio.util.HashUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SessionPresenter implements QuickLoginContract.QuickLoginPresenter{

    private Subscription                  request;
    private CompositeSubscription         subscriptions;

    /**
     * Package-private; the three callbacks call it directly.
     */
    QuickLoginContract.QuickLoginView view;

    public SessionPresenter(QuickLoginContract.QuickLoginView view){
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions   = new CompositeSubscription();
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        subscriptions.clear();
    }

    @Override
    public void login(Context activity,String account,String password) {
        // login sends the hash of p + appKey + p, while register below passes the password to
        // smsParams unhashed.
        String params = RequestUtil.signParams(RequestParams.loginParams(activity, account,HashUtil.hash(password + AppConfig.appKey + password)), AppConfig.appKey + AppConfig.signSuffix);
        request = ApiClient.getInstance().login(params, new LoadingSubscriber<String>(true,activity,new SessionLoginCallback(this,password)));
        subscriptions.add(request);
    }

    @Override
    public void register(Context activity, String account, String password) {
        // Type "1" is handed to smsParams as is; VerifyCodePresenter.register passes "0" there.
        String params = RequestUtil.signParams(RequestParams.smsParams(activity, account, password, "1"), AppConfig.appKey + AppConfig.signSuffix);
        request = ApiClient.getInstance().register(params,new LoadingSubscriber<String>(true,activity,new SessionRegisterCallback(this,password)));
        subscriptions.add(request);
    }

    @Override
    public void fastLogin(Context activity) {
        String params = RequestUtil.signParams(RequestParams.deviceParams(activity), AppConfig.appKey + AppConfig.signSuffix);
        request = ApiClient.getInstance().queryDevice(params, new LoadingSubscriber<String>(true,activity,new SessionInfoCallback(this)));
        subscriptions.add(request);
    }
}
