/*
 * Consumes every long press on the article WebView by returning true, so the WebView's default
 * long-press handling never runs.
 */
package com.it.quicklawyer.subject;

import android.view.View;

class WebLongClickListener implements View.OnLongClickListener {

    final SubjectDetailActivity activity;

    WebLongClickListener(SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
