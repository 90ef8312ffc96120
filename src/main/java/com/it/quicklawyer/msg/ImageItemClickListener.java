/*
 * Opens ImageActivity on a tapped attachment, passing the whole image list and the tapped
 * position. The grid has no header, so the position is the index into that list.
 */
package com.it.quicklawyer.msg;

import android.view.View;
import android.widget.AdapterView;

import com.it.quicklawyer.ask.ImageActivity;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

    final AskDetailActivity activity;

    ImageItemClickListener(AskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter's data to be an ArrayList. Any other List type throws
        // ClassCastException here.
        ArrayList images = (ArrayList) activity.imageAdapter.getData();
        ImageActivity.start(activity, images, position);
    }
}
