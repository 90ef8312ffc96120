package com.it.quicklawyer;

import android.support.v4.view.ViewPager;

/**
 * Logs which guide page is shown; the enter button sits on the last page itself.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.log("guide page " + position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
