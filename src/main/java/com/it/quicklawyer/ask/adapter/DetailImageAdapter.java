/*
 * Lists image URLs, one ImageView per row from item_ask_detail_img. The row's views are held in a
 * DetailImageHolder stored as the view's tag, so recycled rows skip the lookup.
 */
package com.it.quicklawyer.ask.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.it.lawyer.R;
import com.loser.framework.adapter.BaseListAdapter;
import com.loser.framework.image.ImageLoader;

public class DetailImageAdapter extends BaseListAdapter<String> {

	private LayoutInflater inflater;

	public DetailImageAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailImageHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ask_detail_img, null);
			holder = new DetailImageHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.pic);
			convertView.setTag(holder);
		} else {
			holder = (DetailImageHolder) convertView.getTag();
		}

		// The placeholder goes in first, so a recycled row does not keep showing its previous
		// picture. An empty URL leaves only the placeholder.
		holder.image.setImageResource(R.drawable.ic_launcher);
		if(!TextUtils.isEmpty(list.get(position)))
			ImageLoader.getInstance().display(holder.image, list.get(position));
		return convertView;
	}

}
