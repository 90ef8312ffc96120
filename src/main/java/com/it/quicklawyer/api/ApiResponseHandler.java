/*
 * Turns an xUtils string response into ApiCallback calls. Transport errors and unparsable bodies
 * become state -1, a body with state 1 passes on its data field, and any other state is reported
 * with the body's message.
 */
package com.it.quicklawyer.api;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.loser.framework.util.LogUtil;

class ApiResponseHandler extends RequestCallBack<String> {
	private ApiCallback callback;

	public ApiResponseHandler(ApiCallback callback) {
		this.callback = callback;
	}

	/**
	 * 网络请求异常
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		callback.onFailure(-1, msg);
	}

	/**
	 * 
	 * 网络请求成功，但是得到的结果可能成功可能失败，所以数据还需要在做一层解析，判断state
	 */
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		LogUtil.log("result = " + result);
		try {
			JSONObject object = JSONObject.parseObject(result);
			// A body without "state" yields a null Integer, and unboxing it throws, which the
			// catch turns into state -1.
			int state = object.getInteger("state");
			if (state == 1) {
				callback.onSuccess(object.getString("data"));
			} else {
				String message = object.getString("message");
				callback.onFailure(state, message);
			}
		} catch (Exception e) {
			// The callback calls sit inside the try, so an exception thrown by the callback itself
			// also ends here and triggers an extra onFailure(-1).
			callback.onFailure(-1, "请求失败");
		}
	}

}
