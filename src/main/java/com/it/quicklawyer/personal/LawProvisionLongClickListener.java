/*
 * Consumes every long press on the view it is attached to by returning true, so no default
 * long-press action follows.
 */
package com.it.quicklawyer.personal;

import android.view.View;

/**
 * 拦截长按事件
 * @see LawProvisionActivity
 *
 */
class LawProvisionLongClickListener implements View.OnLongClickListener {

	final LawProvisionActivity activity;
	
	LawProvisionLongClickListener(LawProvisionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		return true;
	}

}
