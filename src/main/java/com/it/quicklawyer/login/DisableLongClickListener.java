/*
 * Swallows long presses on a view by reporting each one as handled, so the view's own long-press
 * behaviour never runs.
 */
package com.it.quicklawyer.login;

import android.view.View;

/**
 * 
 * @Description 禁止长按事件
 */
class DisableLongClickListener implements View.OnLongClickListener {
	final UserProtocolActivity activity;

	DisableLongClickListener(UserProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
