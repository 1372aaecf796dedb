/*
 * Rx OnSubscribe adapter that runs FloatView.stepToEdge on the subscribing thread when subscribed;
 * stepToEdge emits one item per step and then completes.
 */
package com.EldaLio.module.point;

import rx.Observable;
import rx.Subscriber;

class FloatStepToEdgeOnSubscribe implements Observable.OnSubscribe {

    final FloatView floatView;

    FloatStepToEdgeOnSubscribe(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void call(Object o) {
        subscribeStepToEdge((Subscriber) o);
    }

    public void subscribeStepToEdge(Subscriber<? super Object> subscriber) {
        floatView.stepToEdge(subscriber);
    }
}
