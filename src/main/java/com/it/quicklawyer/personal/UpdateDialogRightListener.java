/*
 * Right-button handler: it dismisses the dialog, then calls onUpdate on its listener if one is
 * set.
 */
package com.it.quicklawyer.personal;

import android.view.View;

class UpdateDialogRightListener implements View.OnClickListener {
	final UpdateDialog dialog;

	UpdateDialogRightListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onUpdate();
		}
	}
}
