/*
 * Shows the pictures chosen for upload, with the last list entry acting as the add-picture slot.
 * That row always shows icon_upfile instead of loading its entry. addImage inserts a path at a
 * given index and redraws at once. Holders are kept in each row's tag.
 */
package com.it.quicklawyer.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.it.lawyer.R;
import com.loser.framework.adapter.BaseListAdapter;
import com.loser.framework.image.ImageLoader;

public class UploadImageAdapter extends BaseListAdapter<String> {

	private LayoutInflater inflater;

	public UploadImageAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Inserts the picture path at position and redraws.
	 */
	public void addImage(String path, int position) {
		// To keep the slot last, position must not exceed list.size() - 1. With [a, slot],
		// addImage(b, 1) gives [a, b, slot].
		list.add(position, path);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UploadImageHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ask_question, null);
			holder = new UploadImageHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.pic);
			convertView.setTag(holder);
		} else {
			holder = (UploadImageHolder) convertView.getTag();
		}

		//最后一张
		if(position == list.size() - 1) {
			// The last entry is never loaded, so on a one-entry list the only row is the icon.
			holder.image.setImageResource(R.drawable.icon_upfile);
		}
		else {
			ImageLoader.getInstance().display(holder.image, list.get(position));
		}
		return convertView;
	}

}
