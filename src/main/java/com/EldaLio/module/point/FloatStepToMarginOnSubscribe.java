/*
 * Rx OnSubscribe adapter that runs FloatView.stepToMargin on the subscribing thread when
 * subscribed; stepToMargin emits one item per step and then completes.
 */
package com.EldaLio.module.point;

import rx.Observable;
import rx.Subscriber;

class FloatStepToMarginOnSubscribe implements Observable.OnSubscribe {

    final FloatView floatView;

    FloatStepToMarginOnSubscribe(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void call(Object o) {
        subscribeStepToMargin((Subscriber) o);
    }

    public void subscribeStepToMargin(Subscriber<? super Object> subscriber) {
        floatView.stepToMargin(subscriber);
    }
}
