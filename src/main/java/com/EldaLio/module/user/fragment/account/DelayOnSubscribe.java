/*
 * Source that sleeps 120 ms on the subscribing thread and then completes without emitting.
 * setAccountNameVisible subscribes it on a new thread so the wait does not block the UI.
 */
package com.EldaLio.module.user.fragment.account;

import rx.Observable;
import rx.Subscriber;

class DelayOnSubscribe implements Observable.OnSubscribe {
    final BaseAccountActivity activity;

    DelayOnSubscribe(BaseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        waitThenComplete((Subscriber<? super Object>) o);
    }

    public void waitThenComplete(Subscriber<? super Object> subscriber) {
        // An interrupted sleep is swallowed, so completion still follows, only earlier.
        try {
            Thread.sleep(120);
        } catch (Exception e) {
        }
        subscriber.onCompleted();
    }
}
