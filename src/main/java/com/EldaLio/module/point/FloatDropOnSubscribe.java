package com.EldaLio.module.point;

import rx.Observable;
import rx.Subscriber;

class FloatDropOnSubscribe implements Observable.OnSubscribe {

    final FloatView floatView;

    FloatDropOnSubscribe(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void call(Object o) {
        subscribeSlideToEdge((Subscriber) o);
    }

    public void subscribeSlideToEdge(Subscriber<? super Object> subscriber) {
        floatView.slideToEdge(subscriber);
    }
}
