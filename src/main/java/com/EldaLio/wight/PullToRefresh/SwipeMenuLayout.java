package com.EldaLio.wight.PullToRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 列表项侧滑菜单: 第一个子控件为内容, 其余子控件为右侧菜单, 左滑打开, 右滑关闭
 */
public class SwipeMenuLayout extends ViewGroup {

	boolean isOpen = false;
	private int menuWidth;
	private int touchSlop;
	private float downX;
	private float lastX;
	private boolean dragging;

	public SwipeMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		menuWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (i == 0) {
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				width = child.getMeasuredWidth();
				height = child.getMeasuredHeight();
			} else {
				measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
				menuWidth += child.getMeasuredWidth();
			}
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
			child.layout(left, 0, left + width, getMeasuredHeight());
			left += width;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			int scrollX = getScrollX() + (int) (lastX - ev.getX());
			scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
			lastX = ev.getX();
			dragging = true;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				if (getScrollX() > menuWidth / 2) {
					openMenu();
				} else {
					closeMenu();
				}
				dragging = false;
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void openMenu() {
		ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), menuWidth);
		animator.addUpdateListener(new SwipeMenuScrollUpdater(this));
		animator.addListener(new SwipeOpenEndListener(this));
		animator.setDuration(200).start();
	}

	public void closeMenu() {
		ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), 0);
		animator.addUpdateListener(new SwipeMenuScrollUpdater(this));
		animator.addListener(new SwipeCloseEndListener(this));
		animator.setDuration(200).start();
	}
}
