package com.EldaLio.wight.Loading;

class HideRunnable implements Runnable {
    final LoadingView view;

    HideRunnable(LoadingView view) {
        this.view = view;
    }

    public void run() {
        this.view.stopped = false;
        view.playFirstAnimation();
    }
}
