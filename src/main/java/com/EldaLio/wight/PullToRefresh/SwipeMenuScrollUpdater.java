/*
 * Each frame, scrolls the stored SwipeMenuLayout to the animator's current value as x, with y 0;
 * values must be Integers.
 */
package com.EldaLio.wight.PullToRefresh;

import android.animation.ValueAnimator;

class SwipeMenuScrollUpdater implements ValueAnimator.AnimatorUpdateListener {
	final SwipeMenuLayout layout;

	SwipeMenuScrollUpdater(SwipeMenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		Integer position = (Integer) animator.getAnimatedValue();
		layout.scrollTo(position, 0);

	}
}
