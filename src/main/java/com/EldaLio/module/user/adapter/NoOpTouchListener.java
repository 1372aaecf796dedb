/*
 * Touch listener that consumes every event given to it, so a SeekBar it is set on cannot be
 * dragged by the user.
 */
package com.EldaLio.module.user.adapter;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {

    final GiftBagItemAdapter adapter;

    NoOpTouchListener(GiftBagItemAdapter adapter) {
        this.adapter = adapter;
    }

    // 拦截触摸事件，进度条不可拖动
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks each touch as handled, so the SeekBar's own dragging never runs.
        return true;
    }
}
