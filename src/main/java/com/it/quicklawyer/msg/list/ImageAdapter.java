/*
 * Shows a list of image paths as item_ask_detail rows, one picture per row, reusing each row's
 * AskDetailPicHolder from its tag and handing the path at that position to ImageLoader.
 */
package com.it.quicklawyer.msg.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.it.lawyer.R;
import com.loser.framework.adapter.BaseListAdapter;
import com.loser.framework.image.ImageLoader;

public class ImageAdapter extends BaseListAdapter<String>{

	private LayoutInflater inflater;
	
	public ImageAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AskDetailPicHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.item_ask_detail, null);
			holder = new AskDetailPicHolder();
			holder.picView = (ImageView) view.findViewById(R.id.pic);
			view.setTag(holder);
		} else {
			holder = (AskDetailPicHolder) view.getTag();
		}
		
		// Paths come from the inherited list and go to ImageLoader as they are, with no emptiness
		// check.
		String imgPath = list.get(position);
		
		ImageLoader.getInstance().display(holder.picView, imgPath);
		
		return view;
	}
}
