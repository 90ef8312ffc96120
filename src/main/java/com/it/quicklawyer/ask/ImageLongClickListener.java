/*
 * On a long press of one viewer picture, shows a SureDialog whose confirm saves that same picture
 * through ImageSaveCallback.
 */
package com.it.quicklawyer.ask;

import android.view.View;
import android.widget.ImageView;

import com.it.quicklawyer.view.SureDialog;

class ImageLongClickListener implements View.OnLongClickListener {

    final ImageActivity activity;
    final ImageView imageView;

    ImageLongClickListener(ImageActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public boolean onLongClick(View v) {
        SureDialog dialog = new SureDialog(activity);
        dialog.setListener(new ImageSaveCallback(this));
        dialog.show();
        // Returning true consumes the long press, so the tap listener does not also close the
        // viewer.
        return true;
    }

}
