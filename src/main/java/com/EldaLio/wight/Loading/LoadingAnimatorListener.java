/*
 * Keeps the loading animation going: when an animation ends and the view is not stopped, the first
 * animation starts again. Start, cancel and repeat events are ignored.
 */
package com.EldaLio.wight.Loading;

import android.animation.Animator;

class LoadingAnimatorListener implements Animator.AnimatorListener {
    final LoadingView loadingView;

    LoadingAnimatorListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        //动画播放完毕
        if (!loadingView.stopped) {
            loadingView.playFirstAnimation();
        }

    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
