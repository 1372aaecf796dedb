/*
 * When the animation it is attached to ends, sets isOpen on the stored SwipeMenuLayout to true.
 */
package com.EldaLio.wight.PullToRefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeOpenEndListener extends AnimatorListenerAdapter {
	final SwipeMenuLayout layout;

	SwipeOpenEndListener(SwipeMenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		layout.isOpen = true;
	}
}
