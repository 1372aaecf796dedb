/*
 * When the animation it is attached to ends, sets isOpen on the stored SwipeMenuLayout to false.
 */
package com.EldaLio.wight.PullToRefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeCloseEndListener extends AnimatorListenerAdapter {
	final SwipeMenuLayout layout;

	SwipeCloseEndListener(SwipeMenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		layout.isOpen = false;
	}

}
