/*
 * Closes CategoryActivity on any touch and returns true so the event is consumed. No result is
 * set.
 */
package com.it.quicklawyer.personal;

import android.view.MotionEvent;
import android.view.View;

class CategoryTouchListener implements View.OnTouchListener {
	final CategoryActivity activity;

	CategoryTouchListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.finish();
		return true;
	}
}
