/*
 * Shows a swipeable first-run guide of full-screen images, with a text button on the last page
 * only. The pages are built in initListener from guideImages and handed to ViewPagerAdapter.
 * Tapping the button stores false for IS_FIRST_RUN. It then opens the main screen when the user
 * session is logged in, and the login screen otherwise.
 */
package com.it.quicklawyer;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.UserSession;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.util.SpUtil;
import com.loser.framework.util.SpUtil.SpTag;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends QuickBaseActivity {
	@ViewInject(R.id.activity_guide_content_vp)
	private ViewPager viewPager;
	/**
	 * Holds one inflated page per entry of guideImages, in the same order; the adapter keeps this
	 * same list, so its size is the page count.
	 */
	private List<View> guideViews = new ArrayList<View>();
	/**
	 * The page count is this array's length; the last index (2 with three images) is the only page
	 * that shows the button.
	 */
	private int[] guideImages = {R.drawable.bg_guide1, R.drawable.bg_guide2, R.drawable.bg_guide3};
	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected int getStatusBarColorRes() {
		return R.color.transparent;
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_guide);
		ViewUtils.inject(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		for(int i=0; i<guideImages.length; i++){
			guideViews.add(createItemView(i));
		}
		ViewPagerAdapter adapter = new ViewPagerAdapter(guideViews);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	/**
	 * Inflates item_guide for one position. Only when position equals guideImages.length - 1 is
	 * the text view made visible and wired to onClick, so no other page can leave the guide.
	 */
	private View createItemView(int position){
		View view = View.inflate(this, R.layout.item_guide, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.item_guide_iv);
		imageView.setImageResource(guideImages[position]);
		TextView textView = (TextView) view.findViewById(R.id.item_guide_tv);
		if(position == (guideImages.length -1)){
			textView.setVisibility(View.VISIBLE);
			textView.setOnClickListener(this);
		}else{
			textView.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// Storing false here is what lets SplashHandler skip the guide on later launches.
		SpUtil.getInstance().putBoolean(SpTag.IS_FIRST_RUN, false);
		//判断用户是否已经登录
		if (UserSession.getInstance().isLoggedIn()) {
			openActivityAndFinish(MainActivity.class);
		}else{
			openActivityAndFinish(LoginAcitivity.class);

		}
		this.finish();
	}

	private void openActivityAndFinish(Class<?> pClass) {
		startActivity(new Intent(context, pClass));
		this.finish();
	}

	public class ViewPagerAdapter extends PagerAdapter{
		private List<View> views;

		public ViewPagerAdapter(List<View> views) {
			super();
			this.views = views;
		}

		/**
		 * Removes the stored view at that index rather than the passed object; each object handed
		 * out by instantiateItem is that same view, so both refer to one view.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(views.get(position));
		}

		@Override
		public int getCount() {
			// A null list gives zero pages instead of throwing.
			return views == null? 0: views.size();
		}

		/**
		 * Adds the stored view to the pager and returns the view itself as the page key, which is
		 * why isViewFromObject can compare by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
