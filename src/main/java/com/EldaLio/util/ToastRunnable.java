package com.EldaLio.util;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final boolean[] isShort;
    final Activity activity;
    final String text;

    ToastRunnable(boolean[] isShort, Activity activity, String text) {
        this.isShort = isShort;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // 默认短时显示，传入 false 时长时显示
        int duration = (isShort.length > 0 && !isShort[0]) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(activity, text, duration).show();
    }
}
