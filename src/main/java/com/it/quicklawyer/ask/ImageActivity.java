/*
 * Shows a swipeable full-screen gallery of image URLs passed in the intent, opening at a chosen
 * index. initData builds one ImageView per URL up front; each view closes the screen on tap and
 * offers to save itself on long press. ImagePagerAdapter then serves those views by reading urls
 * and imageViews directly from this activity. The screen fades in and out, and it has no title bar
 * and no click handling.
 */
package com.it.quicklawyer.ask;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.it.lawyer.R;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends QuickBaseActivity {

    public static void start(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ImageActivity.class);
        // The ArrayList goes in as a Serializable extra, and initData reads it back with
        // getSerializableExtra.
        intent.putExtra("urls", urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @ViewInject(R.id.activity_image_content_vp)
    private ViewPager viewPager;
    List<ImageView> imageViews;
    /**
     * Starts out empty rather than null, so the pager count is 0 when the intent carries no URLs.
     */
    List<String> urls = new ArrayList<String>();
    private int position = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_image);
        ViewUtils.inject(this);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        List<String> data = (List<String>) intent.getSerializableExtra("urls");
        if (data != null && data.size() > 0) {
            urls.addAll(data);
        }
        // Every view must exist before setAdapter below, because the adapter indexes imageViews by
        // page position.
        imageViews = new ArrayList<ImageView>();
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setOnClickListener(new ImageClickListener(this));
            imageView.setOnLongClickListener(new ImageLongClickListener(this, imageView));
            ImageLoader.getInstance().display(imageView, urls.get(i));
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new ImagePagerAdapter(this));
        // An absent position extra defaults to 0; with three URLs and position 2, the third
        // picture shows first.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void enterAnimation() {
        overridePendingTransition(R.anim.anim_alpha_in_300, R.anim.anim_alpha_none_300);
    }

    @Override
    protected void exitAnimation() {
        overridePendingTransition(R.anim.anim_alpha_none_300, R.anim.anim_alpha_out_300);
    }

    @Override
    public void onClick(View v) {

    }

}
