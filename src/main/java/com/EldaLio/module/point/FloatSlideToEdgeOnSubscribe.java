package com.EldaLio.module.point;

import rx.Observable;
import rx.Subscriber;

class FloatSlideToEdgeOnSubscribe implements Observable.OnSubscribe {

    final FloatView floatView;

    FloatSlideToEdgeOnSubscribe(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void call(Object o) {
        subscribeSlideToEdge((Subscriber) o);
    }

    public void subscribeSlideToEdge(Subscriber<? super Object> subscriber) {
        floatView.stepToEdge(subscriber);
    }
}
