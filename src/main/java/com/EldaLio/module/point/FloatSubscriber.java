/*
 * Main-thread receiver for FloatView's stepping loops. Each onNext pushes the current layoutParams
 * to the WindowManager, and onCompleted pins x to 0 or screenWidth, depending on onRight, before a
 * final update. Errors are only logged, so the view stays where the last step put it.
 */
package com.EldaLio.module.point;

import com.EldaLio.util.Logger;

import rx.Subscriber;

class FloatSubscriber extends Subscriber<Object> {

    final FloatView floatView;

    FloatSubscriber(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onCompleted() {
        if (floatView.onRight) {
            floatView.layoutParams.x = floatView.screenWidth;
        } else {
            floatView.layoutParams.x = 0;
        }
        floatView.windowManager.updateViewLayout(floatView, floatView.layoutParams);
        Logger.info("浮点固定了  ===   " + floatView.layoutParams.x + "    ,,,,  " + floatView.layoutParams.y);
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
