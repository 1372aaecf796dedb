package com.EldaLio.module.user.fragment.account;

import rx.Subscriber;

/**
 * Applies animated heights to activity.baseAccountLayout through the activity's shared
 * layoutParams. onNext reacts only to Integer values. onCompleted restores originalHeight and sets
 * layoutParams to null, so layoutParams must be non-null whenever onNext or onCompleted runs.
 */
class LayoutHeightSubscriber extends Subscriber<Object> {
    final BaseAccountActivity activity;
    LayoutHeightSubscriber(BaseAccountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.layoutParams.height = activity.originalHeight;
        activity.baseAccountLayout.setLayoutParams(activity.layoutParams);
        activity.layoutParams = null;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        if(null != o && o instanceof Integer){
            int height = (Integer)o;
            activity.layoutParams.height = height;
            activity.baseAccountLayout.setLayoutParams(activity.layoutParams);
        }
    }
}
