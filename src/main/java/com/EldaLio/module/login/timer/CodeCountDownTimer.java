/*
 * Turns a TextView into a countdown label for a code button. Each tick shows the whole seconds
 * left and keeps the view unclickable, and finishing restores the resend text and makes it
 * clickable again.
 */
package com.EldaLio.module.login.timer;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CodeCountDownTimer extends CountDownTimer {

    private TextView textView;

    public CodeCountDownTimer(TextView view,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division truncates, so 59999 ms left shows 59 and the last ticks show 0.
        textView.setText("发送中(" + (millisUntilFinished / 1000) + ")");
        textView.setClickable(false);
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        textView.setClickable(true);
    }
}
