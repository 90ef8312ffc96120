/*
 * Runs 500 ms after the reply popup is shown and toggles the soft keyboard through
 * InputMethodManager, so that the keyboard comes up for typing the reply.
 */
package com.it.quicklawyer.msg;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {

    final CommentItemClickListener listener;

    ShowKeyboardTask(CommentItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
