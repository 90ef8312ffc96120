/*
 * Callback that SureDialog runs after its confirm button dismisses the dialog.
 */
package com.it.quicklawyer.view;

public interface ConfirmListener {

    void onConfirm();

}
