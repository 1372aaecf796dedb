/*
 * Produces intermediate heights for shrinking the account layout back toward the activity's
 * originalHeight, on whichever thread subscribes. originalHeight is read live from the activity on
 * each pass.
 */
package com.EldaLio.module.user.fragment.account;

import rx.Observable;
import rx.Subscriber;

class ShrinkHeightAnimator implements Observable.OnSubscribe {
    final BaseAccountActivity activity;
    final int startHeight;
    final int heightStep;

    ShrinkHeightAnimator(BaseAccountActivity activity, int startHeight, int heightStep) {
        this.activity = activity;
        this.startHeight = startHeight;
        this.heightStep = heightStep;
    }

    @Override
    public void call(Object o) {
        animate((Subscriber<? super Object>) o);
    }

    // Emits decreasing heights every 20 ms until the original height is reached.
    public void animate(Subscriber<? super Object> subscriber) {
        int currentHeight = startHeight;
        while (currentHeight > activity.originalHeight) {
            currentHeight -= heightStep;
            // The step that reaches or passes originalHeight is not emitted, so every emitted
            // value stays above it. With start 1000, original 800 and step 40, the last emitted
            // value is 840.
            if (currentHeight <= activity.originalHeight) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
            subscriber.onNext(currentHeight);
        }
        subscriber.onCompleted();
    }
}
