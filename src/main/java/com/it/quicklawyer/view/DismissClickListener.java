/*
 * Dismisses its SureDialog when the cancel layout is tapped, leaving the ConfirmListener uncalled.
 */
package com.it.quicklawyer.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final SureDialog dialog;

    DismissClickListener(SureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
