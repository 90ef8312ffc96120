/*
 * Stand-in for the app's base framework: a banner pager that moves to its next page every
 * interval while scrolling is started, wrapping after the last, with one dot per page in the
 * given layout (the current page's dot white, the others grey).
 */
package com.loser.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.List;

public class AutoScrollView extends ViewPager {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			if (pages.size() > 1) {
				setCurrentItem((getCurrentItem() + 1) % pages.size());
			}
			handler.postDelayed(this, interval);
		}
	};
	private List<View> pages = Collections.emptyList();
	private LinearLayout dotsLayout;
	private long interval;
	private boolean scrolling;

	public AutoScrollView(Context context) {
		super(context);
	}

	public AutoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(Context context, final List<View> views, long interval, LinearLayout dotsLayout) {
		this.pages = views;
		this.interval = interval;
		this.dotsLayout = dotsLayout;
		dotsLayout.removeAllViews();
		int size = (int) (8 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < views.size(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			dotsLayout.addView(new View(context), params);
		}
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
		showDot(0);
	}

	private void showDot(int position) {
		for (int i = 0; i < dotsLayout.getChildCount(); i++) {
			dotsLayout.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
		}
	}

	public void startScroll() {
		if (!scrolling) {
			scrolling = true;
			handler.postDelayed(nextPage, interval);
		}
	}

	public void stopScroll() {
		scrolling = false;
		handler.removeCallbacks(nextPage);
	}

	public int getCurrentIndex() {
		return getCurrentItem();
	}
}
