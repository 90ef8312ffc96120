/*
 * Stand-in for the xUtils library's HTTP failure: why a request got no usable answer.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(Throwable cause) {
		super(cause);
	}
}
