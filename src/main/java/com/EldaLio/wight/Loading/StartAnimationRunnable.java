/*
 * Runnable that clears the loading view's stopped flag, then plays its first animation.
 */
package com.EldaLio.wight.Loading;

class StartAnimationRunnable implements Runnable {
    final LoadingView view;

    StartAnimationRunnable(LoadingView view) {
        this.view = view;
    }

    public void run() {
        this.view.stopped = false;
        view.playFirstAnimation();
    }
}
