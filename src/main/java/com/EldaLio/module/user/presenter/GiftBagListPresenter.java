/*
 * Connects a gift-bag list view to this presenter through setPresenter. It holds a
 * CompositeSubscription that hide clears.
 */
package com.EldaLio.module.user.presenter;

import android.content.Context;

import com.EldaLio.module.user.contract.GiftBagListContract;
import com.EldaLio.user.UserManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class GiftBagListPresenter implements GiftBagListContract.GiftBagListPresenter {

    GiftBagListContract.GiftBagListView view;
    private CompositeSubscription subscriptions;
    private Subscription subscription;

    public GiftBagListPresenter(GiftBagListContract.GiftBagListView view) {
        this.view = view;
        // setPresenter runs inside the constructor, so the view receives this presenter before
        // construction finishes.
        this.view.setPresenter(this);
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void show(){
    }

    @Override
    public void hide() {
        // clear unsubscribes anything pending and keeps the composite usable.
        this.subscriptions.clear();
    }

    @Override
    public void loadGiftBagList(Context context) {

        String userCode = UserManager.getInstance().getUser().getUid();

    }

}
