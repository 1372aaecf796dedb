/*
 * Runs FloatView's delayed auto-hide. FloatView.scheduleAutoHide posts MSG_AUTO_HIDE with a 3000
 * ms delay; this handler then spins the icon once and slides it outward by iconWidth over 250 ms,
 * and FloatAnimatorListener handles the end of the animation. MSG_RESET_FLAG only clears
 * firstShow.
 */
package com.EldaLio.module.point;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;

class FloatViewHandler extends Handler {

    final FloatView floatView;

    FloatViewHandler(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void handleMessage(Message msg) {
        // 100：自动贴边收起
        if (msg.what == FloatView.MSG_AUTO_HIDE) {
            // autoHideEnabled is used up here, so each schedule triggers at most one slide. If a
            // touch, the float menu or cancelAutoHide clears the flag first, the slide is skipped.
            if (floatView.autoHideEnabled) {
                floatView.autoHideEnabled = false;

                floatView.snapAnimSet = new AnimatorSet();
                floatView.rotateAnim =
                        ObjectAnimator.ofFloat(floatView.iconView, "rotation", 0, 360);
                // The start value is read from the FloatView itself, not from the icon, and
                // FloatAnimatorListener animates the icon back to this same value.
                floatView.translationStart = floatView.getTranslationX();
                if (floatView.onRight) {
                    floatView.translateAnim =
                            ObjectAnimator.ofFloat(floatView.iconView, "translationX", floatView.translationStart, floatView.iconWidth);
                } else {
                    floatView.translateAnim =
                            ObjectAnimator.ofFloat(floatView.iconView, "translationX", floatView.translationStart, -floatView.iconWidth);
                }
                floatView.snapAnimSet.playTogether(floatView.rotateAnim, floatView.translateAnim);
                floatView.snapAnimSet.addListener(new FloatAnimatorListener(this));
                floatView.snapAnimSet.setDuration(250).start();
            }
        // 101：重置首次显示标记
        } else if (msg.what == FloatView.MSG_RESET_FLAG) {
            floatView.firstShow = false;
        }
        super.handleMessage(msg);
    }
}
