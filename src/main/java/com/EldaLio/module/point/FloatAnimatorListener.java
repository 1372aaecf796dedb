/*
 * Finishes the auto-hide slide that FloatViewHandler starts. When the rotate-and-slide animation
 * ends, the floating icon is reshaped into a narrow strip docked on the side the view sits on, and
 * the shared animation fields on the FloatView are reset. The listener reaches the view only
 * through the handler's floatView field.
 */
package com.EldaLio.module.point;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.EldaLio.util.ResourceUtils;

class FloatAnimatorListener extends AnimatorListenerAdapter {

    final FloatViewHandler handler;
    FloatAnimatorListener(FloatViewHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The two branches differ only in sign, gravity and drawable. The icon animates from
        // iconWidth (right) or -iconWidth (left) back to translationStart, with ObjectAnimator's
        // default duration because none is set.
        if (handler.floatView.onRight) {
            ObjectAnimator.ofFloat(handler.floatView.iconView, "translationX", handler.floatView.iconWidth, handler.floatView.translationStart).start();
            FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) handler.floatView.container.getLayoutParams();
            // The container becomes 50 dp tall and as wide as its content, so the 14 dp strip set
            // below decides the visible width.
            containerLayoutParams.height = handler.floatView.dpToPx(handler.floatView.context, 50);
            containerLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            handler.floatView.container.setLayoutParams(containerLayoutParams);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) handler.floatView.iconView.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = handler.floatView.dpToPx(handler.floatView.context, 14);
            layoutParams.gravity = Gravity.RIGHT;
            handler.floatView.iconView.setLayoutParams(layoutParams);
            handler.floatView.iconView.setImageResource(ResourceUtils.getDrawableId(handler.floatView.context, "l_float_right"));
            // The badge is redrawn after the icon changes size and image.
            handler.floatView.badge.refresh();
        } else {
            ObjectAnimator.ofFloat(handler.floatView.iconView, "translationX", -handler.floatView.iconWidth, handler.floatView.translationStart).start();
            FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) handler.floatView.container.getLayoutParams();
            containerLayoutParams.height = handler.floatView.dpToPx(handler.floatView.context, 50);
            containerLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            handler.floatView.container.setLayoutParams(containerLayoutParams);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) handler.floatView.iconView.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = handler.floatView.dpToPx(handler.floatView.context, 14);
            layoutParams.gravity = Gravity.LEFT;
            handler.floatView.iconView.setLayoutParams(layoutParams);
            handler.floatView.iconView.setImageResource(ResourceUtils.getDrawableId(handler.floatView.context, "l_float_left"));
            handler.floatView.badge.refresh();
        }
        // Dropping the finished animators and raising needsRefresh makes the next drag in
        // FloatView.onTouch call resetLayout once, which restores the full 50 dp icon.
        handler.floatView.snapAnimSet = null;
        handler.floatView.rotateAnim = null;
        handler.floatView.translateAnim = null;
        handler.floatView.needsRefresh = true;
    }
}
