package com.EldaLio.module.point;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FloatExpandListener extends AnimatorListenerAdapter {

    final FloatView floatView;

    FloatExpandListener(FloatView floatView) {
        this.floatView = floatView;
    }

    // 放大动画结束后按当前位置刷新浮点窗口
    @Override
    public void onAnimationEnd(Animator animator) {
        floatView.windowManager.updateViewLayout(floatView, floatView.layoutParams);
    }
}
