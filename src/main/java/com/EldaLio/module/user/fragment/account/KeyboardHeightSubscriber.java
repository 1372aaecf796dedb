package com.EldaLio.module.user.fragment.account;

import android.view.ViewGroup;

import rx.Subscriber;

class KeyboardHeightSubscriber extends Subscriber<Object> {
    final BaseAccountActivity activity;
    KeyboardHeightSubscriber(BaseAccountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        if(null != o && o instanceof ViewGroup.LayoutParams){
            activity.baseAccountLayout.setLayoutParams((ViewGroup.LayoutParams) o);
        }
    }
}
