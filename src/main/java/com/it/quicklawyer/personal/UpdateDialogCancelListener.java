/*
 * Dismisses the dialog on a tap without any listener callback. It is attached only while the
 * dialog is dismissable.
 */
package com.it.quicklawyer.personal;

import android.view.View;

class UpdateDialogCancelListener implements View.OnClickListener {
	final UpdateDialog dialog;

	UpdateDialogCancelListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
