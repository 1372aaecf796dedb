package com.EldaLio.module.point;

import com.EldaLio.util.Logger;

import rx.Subscriber;

class FloatSlideToEdgeSubscriber extends Subscriber<Object> {

    final FloatView floatView;

    FloatSlideToEdgeSubscriber(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onCompleted() {
        floatView.windowManager.updateViewLayout(floatView, floatView.layoutParams);
    }

    @Override
    public void onError(Throwable e) {
        Logger.info("浮点执行动画出错，错误：" + e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        floatView.windowManager.updateViewLayout(floatView, floatView.layoutParams);
    }
}
