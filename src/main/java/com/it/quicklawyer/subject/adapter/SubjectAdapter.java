/*
 * Binds each article in BaseListAdapter's data to a row showing its cover, title and creation
 * date. Rows are recycled. The first time a row is built, its child views are cached in a
 * ViewHolder stored as the view's tag. Later calls with that recycled view read the holder back
 * instead of searching the layout again.
 */
package com.it.quicklawyer.subject.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.domain.SubjectBean;
import com.loser.framework.adapter.BaseListAdapter;
import com.loser.framework.image.ImageLoader;

public class SubjectAdapter extends BaseListAdapter<SubjectBean> {

    private Context context;

    public SubjectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_subject, null);
            holder = new ViewHolder();
            holder.coverView = (ImageView) convertView.findViewById(R.id.item_subject_image_iv);
            holder.typeView = (TextView) convertView.findViewById(R.id.item_subject_type_tv);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_subject_title_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_subject_time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position is an index into the adapter's own data; the list's footer is served by the
        // list itself, not by this adapter.
        SubjectBean subjectBean = getData().get(position);
        String cover = subjectBean.getCover();
        // The image loader is called only for a non-empty cover URL. An empty one clears the
        // picture that a recycled row still shows.
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader.getInstance().display(holder.coverView, cover);
        } else {
            holder.coverView.setImageDrawable(null);
        }
        holder.titleView.setText(subjectBean.getTitle());
        holder.timeView.setText(subjectBean.getCreate_date());
        return convertView;
    }

}
