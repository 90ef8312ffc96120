/*
 * Serves ImageActivity's prebuilt ImageViews as pager pages, one per URL, and never creates or
 * recycles views itself.
 */
package com.it.quicklawyer.ask;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ImagePagerAdapter extends PagerAdapter {
    final ImageActivity activity;

    public ImagePagerAdapter(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Removing a page only detaches its view; the view stays in imageViews and is added again when
     * the page comes back.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.imageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.imageViews.get(position), 0);
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return activity.imageViews.get(position);
    }
}
