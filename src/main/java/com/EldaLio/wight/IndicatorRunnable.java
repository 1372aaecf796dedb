/*
 * Runnable that, when run, calls fadeOut on the given underline indicator to hide it gradually.
 */
package com.EldaLio.wight;

class IndicatorRunnable implements Runnable {
    final UnderlinePageIndicator indicator;

    IndicatorRunnable(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }

    public void run() {
        this.indicator.fadeOut();//下表图片渐变隐藏
    }
}
