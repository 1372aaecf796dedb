/*
 * Hides the activity's account-name row once the delayed source completes. Values and errors from
 * the stream are ignored, so only completion has an effect.
 */
package com.EldaLio.module.user.fragment.account;

import android.view.View;

import rx.Subscriber;

class AccountNameHider extends Subscriber<Object> {
    final BaseAccountActivity activity;

    AccountNameHider(BaseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.accountNameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
    }
}
