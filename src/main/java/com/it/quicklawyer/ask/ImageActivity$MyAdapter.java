package com.it.quicklawyer.ask;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages over the activity's prebuilt imageViews. getCount reads urls, which has the same size
 * because initData creates one view per URL.
 */
public class ImageActivity$MyAdapter extends PagerAdapter {
    final ImageActivity activity;

    public ImageActivity$MyAdapter(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.urls.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key is the ImageView itself, as returned by instantiateItem.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) activity.imageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) activity.imageViews.get(position), 0);
        return activity.imageViews.get(position);
    }
}
