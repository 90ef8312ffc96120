/*
 * Closes the image viewer when a picture is tapped, returning to the screen that opened it.
 */
package com.it.quicklawyer.ask;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

    final ImageActivity activity;

    ImageClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
