package com.EldaLio.module.point;

import rx.Observable;
import rx.Subscriber;

class FloatCollapseOnSubscribe implements Observable.OnSubscribe {

    final FloatView floatView;

    FloatCollapseOnSubscribe(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void call(Object o) {
        waitForCollapse((Subscriber) o);
    }

    // 等待缩小动画播放完毕
    public void waitForCollapse(Subscriber<? super Object> subscriber) {
        try {
            Thread.sleep(floatView.animDuration);
        } catch (InterruptedException ex) {
        }
        subscriber.onCompleted();
    }
}
