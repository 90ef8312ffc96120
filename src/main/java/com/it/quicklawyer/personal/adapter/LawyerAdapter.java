/*
 * Lists lawyers with portrait, name, company, years of work, joined categories and the value from
 * getPrice, recycling rows through a LawyerViewHolder. Portraits load through ImageLoader when an
 * address is present.
 */
package com.it.quicklawyer.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.domain.LawyerBean;
import com.loser.framework.adapter.BaseListAdapter;
import com.loser.framework.image.ImageLoader;

import java.util.List;

/**
 * 提问律师数据
 *
 */
public class LawyerAdapter extends BaseListAdapter<LawyerBean> {

	private Context context;

	private View.OnClickListener clickListener;

	public LawyerAdapter(Context context, View.OnClickListener clickListener) {
		this.context = context;
		this.clickListener = clickListener;
	}

	/**
	 * Puts one space between items and none at the ends: ["a", "b", "c"] gives "a b c", and a
	 * single item comes back unchanged.
	 */
	public static String joinWithSpace(List<String> list) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i != 0) {
				buffer.append(" ");
			}
			buffer.append(list.get(i));
		}
		return buffer.toString();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LawyerViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_clawyer, null);
			holder = new LawyerViewHolder();
			holder.portraitView = (ImageView) convertView.findViewById(R.id.item_clawyer_portrait_iv);
			holder.usernameView = (TextView) convertView.findViewById(R.id.item_clawyer_username_tv);
			holder.companyView = (TextView) convertView.findViewById(R.id.item_clawyer_company_tv);
			holder.yearsView = (TextView) convertView.findViewById(R.id.item_clawyer_years_tv);
			holder.categoryView = (TextView) convertView.findViewById(R.id.item_clawyer_category_tv);
			holder.praiseIcon = (ImageView) convertView.findViewById(R.id.item_clawyer_praise_iv);
			holder.praiseCountView = (TextView) convertView.findViewById(R.id.item_clawyer_praise_tv);
			convertView.setTag(holder);
		} else {
			holder = (LawyerViewHolder) convertView.getTag();
		}
		LawyerBean bean = getData().get(position);
		String head_img = bean.getHead_img();
		// An empty address skips loading and puts back the default portrait.
		if (!TextUtils.isEmpty(head_img)) {
			// The else branch sets the default image explicitly because a recycled row would
			// otherwise keep the portrait of the lawyer it showed before.
			ImageLoader.getInstance().display(holder.portraitView, head_img);
		} else {
			holder.portraitView.setImageResource(R.drawable.icon_user_default);
		}
		holder.usernameView.setText(bean.getFull_name());
		holder.companyView.setText(bean.getCompany());
		holder.yearsView.setText(bean.getWork_years());
		// The category list is joined with single spaces, so a lawyer with two categories shows
		// them as one line.
		holder.categoryView.setText(joinWithSpace(bean.getCategory()));
		holder.praiseCountView.setText(bean.getPrice());
		return convertView;
	}

}
