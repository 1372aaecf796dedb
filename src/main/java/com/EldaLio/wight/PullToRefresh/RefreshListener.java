package com.EldaLio.wight.PullToRefresh;

/**
 * 下拉刷新接口
 */
public interface RefreshListener {
	/**
	 * 下拉刷新的时候回调此方法
	 */
	void onDownPullRefresh();

	/**
	 * 加载更多的时候回调此方法
	 */
	void onLoadingMore();
}
