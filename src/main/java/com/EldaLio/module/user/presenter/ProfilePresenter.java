/*
 * Handles real-name data for the current user. submitRealName sends a name and id number, and
 * loadRealNameInfo fetches what is stored. Both sign params with KEY_B plus KEY_SUFFIX, pass the
 * uid to ApiClient and use a LoadingSubscriber. ProfileUpdateCallback and ProfileInfoCallback
 * carry the replies to the view, and the first also sets AppConfig.adult. Requests are held in one
 * CompositeSubscription that hide clears.
 */
package com.EldaLio.module.user.presenter;

import android.content.Context;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;
import com.EldaLio.module.user.contract.RealNameContract;
import com.EldaLio.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ProfilePresenter implements RealNameContract.RealNamePresenter {

    /**
     * Package-private so both profile callbacks can reach the view.
     */
    RealNameContract.RealNameView view;
    private CompositeSubscription subscriptions;
    private Subscription subscription;

    public ProfilePresenter(RealNameContract.RealNameView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void show(){
    }

    @Override
    public void hide() {
        // clear cancels a pending submit or lookup and keeps the composite open for later calls.
        this.subscriptions.clear();
    }

    @Override
    public void submitRealName(Context context, String name, String idNumber) {

        String uid = UserManager.getInstance().getUser().getUid();
        // The name and id number go into the params as given, together with the uid.
        String params = RequestUtil.signParams(RequestParams.realNameParams(context, name,idNumber,uid),
                AppConfig.KEY_B+AppConfig.KEY_SUFFIX);
        // ProfileUpdateCallback sets AppConfig.adult from the reply code before the view is told.
        subscription = ApiClient.getInstance().submitRealName(params, uid,
                new LoadingSubscriber<>(true,context,new ProfileUpdateCallback(this)));

        subscriptions.add(subscription);

    }

    @Override
    public void loadRealNameInfo(Context context) {

        String uid = UserManager.getInstance().getUser().getUid();
        // userCodeParams carries only the uid besides the context.
        String params = RequestUtil.signParams(RequestParams.userCodeParams(context, uid),
                AppConfig.KEY_B + AppConfig.KEY_SUFFIX);
        subscription = ApiClient.getInstance().getProfileInfo(params, uid,
                new LoadingSubscriber<>(true, context, new ProfileInfoCallback(this)));

        subscriptions.add(subscription);

    }

}
