package com.it.quicklawyer.ask;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ReplyImageClickListener implements AdapterView.OnItemClickListener {

	final UnDoneAskReplyActivity activity;
	ReplyImageClickListener(UnDoneAskReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast requires getData() to return an ArrayList. Position is the tapped image's index
		// in that list.
		ArrayList<String> images = (ArrayList<String>) activity.adapter.getData();
		ImageActivity.start(activity, images, position);
	}
	
}
