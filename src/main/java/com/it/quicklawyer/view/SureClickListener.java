/*
 * Dismisses its SureDialog, then runs the dialog's ConfirmListener if one was set, so the callback
 * runs after the dialog has closed.
 */
package com.it.quicklawyer.view;

import android.view.View;

class SureClickListener implements View.OnClickListener {

    final SureDialog dialog;

    SureClickListener(SureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }
}
