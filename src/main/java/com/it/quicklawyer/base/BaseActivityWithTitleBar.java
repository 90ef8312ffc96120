/*
 * Wraps each layout resource given to setContentView(int) in a FrameLayout that layers a shared
 * title bar over the page content, so subclasses get the bar without adding it to their own
 * layouts. The content is pushed down by the title bar height and the bar is added afterwards at
 * that same height, so the two never overlap.
 */
package com.it.quicklawyer.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.it.lawyer.R;

/**
 * 基类Activity 带titlebar
 */
public abstract class BaseActivityWithTitleBar extends QuickBaseActivity {

    public BaseActivityWithTitleBar() {
    }

    /**
     * Content is added before the title bar, so in the FrameLayout the bar is drawn on top;
     * inflating both with a null root drops the XML root's own layout params, which is why
     * explicit params are built here.
     */
    public View wrapWithTitleBar(Activity activity, int layoutResID) {
        FrameLayout container = new FrameLayout(activity);
        View contentView = activity.getLayoutInflater().inflate(layoutResID, null);
        assert contentView != null;
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        contentLayoutParams.gravity = Gravity.TOP;
        // The top margin equals the bar height, e.g. a 48px bar shifts the content down 48px so
        // the bar does not hide its first row.
        contentLayoutParams.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        container.addView(contentView, contentLayoutParams);

        View titleBar = activity.getLayoutInflater().inflate(R.layout.title_common, null);
        assert titleBar != null;
        FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.title_bar_height));
        container.addView(titleBar, titleLayoutParams);
        return container;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only the resource-id overload is overridden here, so only it gets the title bar.
        super.setContentView(wrapWithTitleBar(this, layoutResID));
    }
}
