package com.solrato.base.utils;

/**
 * T is the success result type. Errors arrive as a message string.
 */
public interface ICallBack<T> {
	/**
	 * 回调成功
	 *
	 */
	void onSuccess(T result);
	/**
	 * 回调失败
	 * @param error
	 */
	void onError(String error);
}
