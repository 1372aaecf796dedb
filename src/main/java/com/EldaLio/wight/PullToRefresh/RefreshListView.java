/*
 * A ListView with a pull-down header and a load-more footer. Both are hidden by giving them a
 * negative top padding equal to their measured height. Touch moves drag the header padding and
 * switch the state between normal and pull; lifting in the pull state shows the whole header,
 * enters the refreshing state and calls onDownPullRefresh. Scroll callbacks record the first
 * visible row and whether the last row is on screen; an idle or fling scroll at the bottom shows
 * the footer and calls onLoadingMore. Callers end each operation with hideHeaderView or
 * hideFooterView, which reset the state and the loading flag.
 */
package com.EldaLio.wight.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.EldaLio.util.ResourceUtils;

import java.text.SimpleDateFormat;

/**
 * 自定义可下拉刷新的LISTVIEW
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
	private static final String TAG = "RefreshListView";

	private View headerView;
	private int headerHeight;

	/**
	 * Set on ACTION_DOWN and used as the origin for measuring the drag distance on each move.
	 */
	private int startY;// 按下屏幕的y坐标

	private TextView lastUpdateText;
	private TextView stateText;
	private ImageView arrowImage;

	private Animation flipUpAnimation;// 向上转的动画
	private Animation flipDownAnimation;// 向下转的动画

	private final int STATE_NORMAL = 0;
	private final int STATE_PULL = 1;
	private final int STATE_REFRESHING = 2;
	/**
	 * While REFRESHING, drags are ignored until hideHeaderView resets the state to NORMAL.
	 */
	private int state = STATE_NORMAL;// 默认普通状态
	private RefreshListener refreshListener;
	// /刷新监听

	private View footerView;// 尾布局
	private TextView footerText;
	private ProgressBar footerProgress;
	private int footerHeight;
	private Context context;

	private boolean canLoadMore;// 是否允许加载更多
	/**
	 * Stops onLoadingMore from firing again until hideFooterView clears it.
	 */
	private boolean isLoading = false;// 是否正在加载更多

	/**
	 * Copied from onScroll; the header can be dragged only while this is 0, meaning the list is at
	 * its top.
	 */
	private int firstVisibleItem;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initHeader();
		initFooter();
		// 设置滚动事件
		setOnScrollListener(this);
	}

	// 初始化尾布局
	private void initFooter() {
		footerView = View.inflate(getContext(), ResourceUtils.getLayoutId(
				context, "l_listview_footer"), null);
		footerText = (TextView) footerView.findViewById(ResourceUtils.getIdRes(
				context, "tv_listview_footer_text"));
		footerProgress = (ProgressBar) footerView
				.findViewById(ResourceUtils.getIdRes(context,
						"pb_listview_header"));
		// A measure spec of 0 is UNSPECIFIED with size 0, so the measured height is the footer's
		// natural height.
		footerView.measure(0, 0);// 系统会帮我们测量出来footerview的高宽

		footerHeight = footerView.getMeasuredHeight();
		// 设置隐藏尾布局.
		// 设置为负值代表隐藏了
		footerView.setPadding(0, -footerHeight, 0, 0);

		addFooterView(footerView);
	}

	// 初始化头布局
	private void initHeader() {
		headerView = View.inflate(getContext(), ResourceUtils.getLayoutId(
				context, "l_listview_header"), null);
		arrowImage = (ImageView) headerView.findViewById(ResourceUtils
				.getIdRes(context, "iv_listview_header_arrow"));
		stateText = (TextView) headerView.findViewById(ResourceUtils.getIdRes(
				context, "tv_listview_header_state"));
		lastUpdateText = (TextView) headerView.findViewById(ResourceUtils
				.getIdRes(context, "tv_listview_header_last_update_time"));

		lastUpdateText.setText("首次加载" + getLastUpdateTime());

		headerView.measure(0, 0);// 系统会帮我们测量出来headerview的高宽

		headerHeight = headerView.getMeasuredHeight();
		// 设置隐藏头布局.
		// 设置为负值代表隐藏了
		headerView.setPadding(0, -headerHeight, 0, 0);

		addHeaderView(headerView);

		// 初始化动画
		initAnimations();
	}

	private String getLastUpdateTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(System.currentTimeMillis());
	}

	// 初始化动画
	private void initAnimations() {

		flipUpAnimation = new RotateAnimation(0, -180f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Both arrow turns take 1000 ms around the image centre, and fill-after keeps the final
		// angle.
		flipUpAnimation.setDuration(1000);
		flipUpAnimation.setFillAfter(true);

		// Continues from the angle flipUpAnimation ends at, turning the arrow back to where it
		// started.
		flipDownAnimation = new RotateAnimation(-180, -360,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setDuration(1000);
		flipDownAnimation.setFillAfter(true);

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveY = (int) ev.getY();
			// 计算移动的距离 : y = -h + diffY/2
			int diffY = moveY - startY;
			// Halving makes the finger travel twice the header's movement: with headerHeight 60, a
			// 80 px drag gives -20 (still partly hidden), and a 160 px drag gives 20, which enters
			// PULL.
			int newY = (-headerHeight + diffY / 2);
			if (firstVisibleItem == 0 && state != STATE_REFRESHING) {

				// A drag upward or too short leaves newY at or below -headerHeight, so the event
				// falls through to normal list scrolling.
				if (-headerHeight < newY) {
					if (newY > 0 && state == STATE_NORMAL) {
						state = STATE_PULL;
						updateHeaderState();
					} else if (newY < 0 && state == STATE_PULL) {
						state = STATE_NORMAL;
						updateHeaderState();
					}
					headerView.setPadding(0, newY, 0, 0);
					// Consuming the move keeps the list from scrolling while the header is being
					// dragged.
					return true;
				}

			}

			break;
		case MotionEvent.ACTION_UP:
			// 处理抬起事件:(1,如果是完全展示刷新中的界面,刷新数据2,如果不是完全展示,隐藏头布局)
			if (state == STATE_PULL) {
				// 完全显示
				headerView.setPadding(0, 0, 0, 0);
				// Entering REFRESHING before calling the listener blocks further drags until
				// hideHeaderView.
				state = STATE_REFRESHING;
				updateHeaderState();
				
				if(refreshListener!=null){
					refreshListener.onDownPullRefresh();
				}
				
			} else if (state == STATE_NORMAL) {
				// 完全隐藏
				headerView.setPadding(0, -headerHeight, 0, 0);
			}

			break;
		default:
			break;
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * 更新下拉刷新控件的状态
	 */
	private void updateHeaderState() {
		switch (state) {
		case STATE_NORMAL:
			stateText.setText("下拉加载");
			arrowImage.startAnimation(flipDownAnimation);
			break;
		case STATE_PULL:
			stateText.setText("松开加载");
			arrowImage.startAnimation(flipUpAnimation);
			break;
		case STATE_REFRESHING:
			// The arrow is hidden while loading; hideHeaderView makes it visible again.
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			stateText.setText("加载中...");
			break;
		default:
			break;
		}
	}

	/**
	 * 当滚动状态改变了的时候回调此方法
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// 如果状态空闲或者fling的时候.到底了就显示出来
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
				&& canLoadMore && !isLoading) {

			isLoading = true;
			footerText.setVisibility(View.VISIBLE);
			footerText.setText("正在加载");
			footerProgress.setVisibility(View.VISIBLE);
			setSelection(getCount());
			if(refreshListener!=null){
				refreshListener.onLoadingMore();
			}

		}
	}

	/**
	 * 滚动的时候回调的方法
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;

		// 判断是否到底部了.
		if (getLastVisiblePosition() == totalItemCount - 1) {

			canLoadMore = true;

			footerView.setPadding(0, 0, 0, 0);

		} else {
			canLoadMore = false;
		}

	}

	public void setOnRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * 下拉刷新完成
	 */
	public void hideHeaderView() {
		// 完全隐藏头布局,改变状态
		headerView.setPadding(0, -headerHeight, 0, 0);
		arrowImage.setVisibility(View.VISIBLE);
		stateText.setText("下拉加载");
		// The timestamp is refreshed only when a refresh completes.
		lastUpdateText.setText("上次加载" + getLastUpdateTime());
		state = STATE_NORMAL;

	}

	/**
	 * 加载更多完成
	 */
	public void hideFooterView() {
		// 隐藏尾部
		footerView.setPadding(0, -footerHeight, 0, 0);
		// Clearing the flag lets the next bottom scroll trigger onLoadingMore again.
		isLoading = false;
		footerText.setText("准备加载");// 状态隐藏
		footerText.setVisibility(View.INVISIBLE);
		footerProgress.setVisibility(View.INVISIBLE);
	}

}
