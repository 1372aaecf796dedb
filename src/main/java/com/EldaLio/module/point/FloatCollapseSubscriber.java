package com.EldaLio.module.point;

import android.view.View;

import com.EldaLio.util.Logger;

import rx.Subscriber;

class FloatCollapseSubscriber extends Subscriber<Object> {

    final FloatView floatView;

    FloatCollapseSubscriber(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onCompleted() {
        floatView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        Logger.info("浮点收起出错，错误：" + e.getMessage());
    }

    @Override
    public void onNext(Object o) {
    }
}
