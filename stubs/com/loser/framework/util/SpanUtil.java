/*
 * Stand-in for the app's base framework: text with part of it coloured.
 */
package com.loser.framework.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanUtil {

	/**
	 * Colours the first occurrence of keyword; text without it stays plain.
	 */
	public static Spanned highlight(String text, String keyword, String color) {
		int start = text.indexOf(keyword);
		return start < 0 ? new SpannableString(text) : color(text, start, start + keyword.length(), color);
	}

	/**
	 * Colours the part before the first separator when front is true, else the part after it.
	 */
	public static Spanned highlightPart(String text, String separator, String color, boolean front) {
		int index = text.indexOf(separator);
		if (index < 0) {
			return new SpannableString(text);
		}
		return front ? color(text, 0, index, color) : color(text, index + separator.length(), text.length(), color);
	}

	private static Spanned color(String text, int start, int end, String color) {
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
