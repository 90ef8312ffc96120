/*
 * Stand-in for the app's base framework: the framework's checked failure, e.g. when no app on
 * the device can take an intent.
 */
package com.loser.framework.exception;

public class LException extends Exception {

	public LException(String message) {
		super(message);
	}
}
