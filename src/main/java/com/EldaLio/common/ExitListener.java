package com.EldaLio.common;

/**
 * Callbacks given to Lgame.exit; result carries the message text.
 */
public interface ExitListener {
	/**
	 * 退出成功回调
	 * @param result 成功返回信息
	 */
	void ExitSuccess(String result);

	/**
	 * 退出失败回调
	 * @param result 错误返回信息
	 */
	void fail(String result);
}
