package com.it.quicklawyer.api;

public interface ApiCallback {
	/**
	 * 请求成功
	 */
	public void onSuccess(String data);
	
	/**
	 * 请求失败
	 * @param state
	 * 		-1 表示网络错误 or JSON解析失败
	 */
	public void onFailure(int state, String message);
}
