/*
 * Left-button handler: it dismisses the dialog, then calls onIgnore on its listener if one is set.
 */
package com.it.quicklawyer.personal;

import android.view.View;

class UpdateDialogLeftListener implements View.OnClickListener {
	final UpdateDialog dialog;

	UpdateDialogLeftListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onIgnore();
		}
	}
}
