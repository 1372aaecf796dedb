/*
 * Animation listener that detaches a view from its parent when its animation finishes; the start
 * and repeat callbacks do nothing, so removal happens only at the end.
 */
package com.EldaLio.bridge;

import android.view.ViewGroup;
import android.view.animation.Animation;

class AnimationEndRemover implements Animation.AnimationListener {
    final OkGameSdkManager sdk;
    final ViewGroup view;
    final ViewGroup parent;

    AnimationEndRemover(OkGameSdkManager sdk, ViewGroup view, ViewGroup parent) {
        this.sdk = sdk;
        this.view = view;
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared before removal, so the view leaves the hierarchy with no
        // animation still attached to it.
        this.view.clearAnimation();
        this.parent.removeView(this.view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
