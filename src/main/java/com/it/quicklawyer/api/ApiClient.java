/*
 * Sends requests to one fixed endpoint, built as the base URL plus a route and parameters, and
 * reports results to an ApiCallback through ApiResponseHandler. GET puts the parameters into the
 * query string, while POST sends string and File entries as body parameters. Each call creates its
 * own HttpUtils with a 10 second timeout and a one second cache expiry.
 */
package com.it.quicklawyer.api;

import android.net.Uri;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.loser.framework.util.LogUtil;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ApiClient {

	public static final Uri PREFERRED_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");

	/**
	 * The route is appended right after "r=", so it becomes that query value and any further
	 * parameters follow with "&".
	 */
	public static final String URL = "http://api.lawapp.example/index.php?r=";

	protected static final int TIMEOUT_CONNECTION = 10000;

	public static void get(String pRoute, Map<String, String> params,
			ApiCallback callback) {
		doGet(pRoute, params, callback);
	}

	public static void post(String route, Map<String, String> strParams,
			Map<String, File> fileParams, ApiCallback callback) {
		// Either map may be null or empty and is then skipped; each entry becomes a body
		// parameter, File values through the File overload.
		RequestParams _params = new RequestParams();
		if (strParams != null && !strParams.isEmpty()) {
			Iterator<Entry<String, String>> its = strParams.entrySet()
					.iterator();
			while (its.hasNext()) {
				Entry<String, String> entry = its.next();
				String key = entry.getKey();
				String value = entry.getValue();
				// Every key and value, including file paths, goes to the log.
				LogUtil.log("key = " + key + ","
						+ "value = " + value);
				_params.addBodyParameter(key, value);
			}
		}
		if (fileParams != null && !fileParams.isEmpty()) {
			Iterator<Entry<String, File>> its = fileParams.entrySet()
					.iterator();
			while (its.hasNext()) {
				Entry<String, File> entry = its.next();
				String key = entry.getKey();
				File value = entry.getValue();
				LogUtil.log("key = " + key + ","
						+ "value = " + value);
				_params.addBodyParameter(key, value);
			}
		}
		HttpUtils xutils = new HttpUtils(TIMEOUT_CONNECTION);
		String _url = URL + route;
		LogUtil.log("url = " + _url);
		// Responses cached by HttpUtils expire after one second.
		xutils.configCurrentHttpCacheExpiry(1000L);
		xutils.send(HttpMethod.POST, _url, _params, new ApiResponseHandler(
				callback));
	}

	private static void doGet(String route, Map<String, String> params,
			ApiCallback callback) {
		String _url = URL + route;
		StringBuilder sb = new StringBuilder(_url);
		if (params != null && !params.isEmpty()) {
			Iterator<Entry<String, String>> it = params.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, String> entry = it.next();
				String key = entry.getKey();
				String value = entry.getValue();
				// Only values are URI-encoded; keys are appended as given. For route "user/login"
				// and {name: "a b"}, the URL ends in "r=user/login&name=a%20b".
				sb.append("&" + key + "=" + Uri.encode(value));
			}
		}
		String url = sb.toString();
		if (url.endsWith("&")) {
			url = url.substring(0, url.length() - 1);
		}
		LogUtil.log("url = " + url);
		HttpUtils xutils = new HttpUtils(TIMEOUT_CONNECTION);
		xutils.configCurrentHttpCacheExpiry(1000L);
		xutils.send(HttpMethod.GET, url, new ApiResponseHandler(callback));
	}
}
