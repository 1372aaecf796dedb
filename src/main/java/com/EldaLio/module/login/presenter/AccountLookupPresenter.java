/*
 * Presenter for looking up the accounts tied to this device. loadAccounts sends signed device
 * parameters to ApiClient.findAccounts, and AccountLookupCallback reports to the view.
 * Subscriptions gather in one CompositeSubscription that hide clears, leaving it usable for later
 * calls.
 */
package com.EldaLio.module.login.presenter;

import android.content.Context;

import com.EldaLio.module.login.contract.ForgetAccountContract;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.params.RequestParams;
import com.EldaLio.config.AppConfig;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AccountLookupPresenter implements ForgetAccountContract.ForgetAccountPresenter {

    private Subscription                    request;
    private CompositeSubscription          subscriptions;

    /**
     * Package-private so AccountLookupCallback can call the view.
     */
    ForgetAccountContract.ForgetAccountView view;

    public AccountLookupPresenter(ForgetAccountContract.ForgetAccountView view){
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
    public void loadAccounts(Context context) {
        // Only device data from deviceBaseOnlyParams is sent; no user input takes part, so the
        // call needs just a Context.
        String params = RequestUtil.signParams(RequestParams.deviceBaseOnlyParams(context), AppConfig.appKey+AppConfig.signSuffix);
        request = ApiClient.getInstance().findAccounts(params, new LoadingSubscriber<String>(true, context,new AccountLookupCallback(this)));
        subscriptions.add(request);
    }
}
