/*
 * Callbacks from UpdateDialog: onUpdate for the right button and onIgnore for the left, each
 * called after dismissal.
 */
package com.it.quicklawyer.personal;

public interface UpdateDialogListener {

	public abstract void onUpdate();

	public abstract void onIgnore();

}
