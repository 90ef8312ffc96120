/*
 * Dismisses its SureDialog when the cancel text is tapped, without calling the dialog's
 * ConfirmListener.
 */
package com.it.quicklawyer.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final SureDialog dialog;

    CancelClickListener(SureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
