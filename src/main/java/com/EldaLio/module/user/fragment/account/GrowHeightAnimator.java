package com.EldaLio.module.user.fragment.account;

import android.view.ViewGroup;

import rx.Observable;
import rx.Subscriber;

/**
 * An RxJava OnSubscribe that grows the height of activity.baseAccountLayout step by step toward a
 * target. It runs on the subscribing thread, sleeps 20 ms between steps and emits the same
 * LayoutParams object after each step. It never calls onCompleted.
 */
class GrowHeightAnimator implements Observable.OnSubscribe{
    final BaseAccountActivity activity;
    final int targetHeight;
    final int maxHeight;
    final int step;
    GrowHeightAnimator(BaseAccountActivity activity, int targetHeight, int maxHeight, int step){
        this.activity = activity;
        this.targetHeight = targetHeight;
        this.maxHeight = maxHeight;
        this.step = step;
    }

    @Override
    public void call(Object o) {
        animateHeight((Subscriber<? super Object>)o);
    }

    public void animateHeight(Subscriber<? super Object> subscriber){
        // The target is capped 20 below the maximum. For example, with current 300, target 400 and
        // step 30, it emits 330, 360, 390 and then 400 after clamping. A target of 500 with a max
        // of 450 stops at 430.
        int height = targetHeight >= maxHeight ? maxHeight - 20 : targetHeight;
        ViewGroup.LayoutParams layoutParams = activity.baseAccountLayout.getLayoutParams();// 先获取当前值
        while (layoutParams.height < height){
            layoutParams.height += step;
            if(layoutParams.height > height){
                layoutParams.height = height;
            }
            try {
                Thread.sleep(20);
            }    catch (InterruptedException e) {
                e.printStackTrace();
            }
            subscriber.onNext(layoutParams);
        }
    }
}
