/*
 * Chains the loading steps: when the shape animation ends and the view is not stopped, the shape
 * view changes shape and the second animation starts. Other events are ignored.
 */
package com.EldaLio.wight.Loading;

import android.animation.Animator;

class ShapeAnimatorListener implements Animator.AnimatorListener {
    final LoadingView loadingView;

    ShapeAnimatorListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        if (!loadingView.stopped) {
            loadingView.shapeView.changeShape();
            loadingView.playSecondAnimation();
        }
    }

    public void onAnimationCancel(Animator animation) {

    }

    public void onAnimationRepeat(Animator animation) {

    }
}
