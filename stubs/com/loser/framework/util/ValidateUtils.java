/*
 * Stand-in for the app's base framework: input checks.
 */
package com.loser.framework.util;

public class ValidateUtils {

	/**
	 * A mainland mobile number: 11 digits starting with 13 to 19.
	 */
	public static boolean isMobile(String text) {
		return text != null && text.matches("1[3-9]\\d{9}");
	}
}
