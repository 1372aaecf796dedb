package com.EldaLio.module.login.presenter;

import android.content.Context;

import com.EldaLio.module.login.contract.LoginContract;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.params.RequestParams;
import com.EldaLio.config.AppConfig;
import com.EldaLio.util.HashUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RegisterPresenter implements LoginContract.LoginPresenter {

    private Subscription                   request;
    private CompositeSubscription          subscriptions;
    LoginContract.LoginView view;

    public RegisterPresenter(LoginContract.LoginView view){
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
    public void login(Context context, String phone, String verifycode,String password) {
        String params = RequestUtil.signParams(RequestParams.resetPasswordParams(context,phone, verifycode, HashUtil.hash(password + AppConfig.appKey + password)), AppConfig.appKey + AppConfig.signSuffix);
        request = ApiClient.getInstance().resetPassword(params, new LoadingSubscriber<String>(true, context,new RegisterCallback(this)));
        subscriptions.add(request);
    }

    @Override
    public void sendCode(Context context,String phone){
        String params = RequestUtil.signParams(RequestParams.mobileTypeParams(context, phone, "4"), AppConfig.appKey + AppConfig.signSuffix);
        request = ApiClient.getInstance().sendSmsCode(params, new LoadingSubscriber<String>(true, context, new SendCodeCallback(this)));
        subscriptions.add(request);
    }
}
