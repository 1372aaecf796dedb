package com.EldaLio.wight.PullToRefresh;

import android.animation.ValueAnimator;

class SwipeScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final SwipeMenuLayout layout;

	SwipeScrollUpdateListener(SwipeMenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		Integer position = (Integer) animator.getAnimatedValue();
		layout.scrollTo(position, 0);

	}

}
