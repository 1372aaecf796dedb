package com.EldaLio.common;

/**
 * <p/>
 * 登陆成功回调函数监听
 */
public interface LoginListener {

	/**
	 * 登陆失败回调
	 * @param result 登陆失败返回信息
	 */
	void fail(String result);
	
	/**
	 * 登陆成功回调
	 * @param o 登陆成功返回信息
	 */
	void loginSuccess(Object o);
}
