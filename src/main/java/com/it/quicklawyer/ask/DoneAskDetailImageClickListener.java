/*
 * Opens the full-screen viewer on the tapped picture of the detail's image grid, handing over all
 * of the grid's URLs.
 */
package com.it.quicklawyer.ask;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

class DoneAskDetailImageClickListener implements AdapterView.OnItemClickListener {

    final DoneAskDetailActivity activity;

    DoneAskDetailImageClickListener(DoneAskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<String> list = activity.imageAdapter.getData();
        // The cast needs getData to return an ArrayList, because ImageActivity.start takes an
        // ArrayList<String>.
        ArrayList<String> urls = (ArrayList<String>) list;
        ImageActivity.start(activity, urls, position);
    }
}
