/*
 * Stand-in for the xUtils library's HTTP client: real HTTP over HttpURLConnection on a worker
 * thread, with the answer handed to the callback on the main thread. GET values are sent as the
 * caller wrote them into the URL, with spaces, non-ASCII text and other characters a URL can't
 * hold percent-encoded as UTF-8; POST bodies are multipart/form-data.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final String UNSAFE = "\"#<>\\^`{|}";

	private final int timeout;

	public HttpUtils(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Answers are not cached, so every request reaches the server.
	 */
	public void configCurrentHttpCacheExpiry(long expiry) {
	}

	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	@SuppressWarnings("unchecked")
	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(() -> {
			try {
				final T body = (T) execute(method, url, params);
				mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<T>(body)));
			} catch (final IOException e) {
				mainHandler.post(() -> callBack.onFailure(new HttpException(e), "网络请求失败"));
			}
		});
	}

	private String execute(HttpMethod method, String url, RequestParams params) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(encode(url)).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		try {
			if (method == HttpMethod.POST) {
				String boundary = "----HttpUtils" + System.nanoTime();
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				try (OutputStream out = connection.getOutputStream()) {
					(params == null ? new RequestParams() : params).writeMultipart(out, boundary);
				}
			}
			int code = connection.getResponseCode();
			if (code >= 300) {
				throw new IOException("HTTP " + code);
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			}
		} finally {
			connection.disconnect();
		}
	}

	private static String encode(String url) {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			if (c <= ' ' || c >= 0x7f || UNSAFE.indexOf(c) >= 0) {
				sb.append('%').append(String.format("%02X", c));
			} else {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}
}
