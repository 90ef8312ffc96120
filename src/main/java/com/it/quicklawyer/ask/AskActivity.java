/*
 * Hosts the "快问" entry screen: an auto-scrolling banner of four remote images with a dots
 * indicator, plus two buttons that open the question screen in free or paid mode. The banner views
 * are built in loadBanners before initData hands them to the scroll view. Scrolling is started in
 * onResume and stopped in onPause, so it runs only while the screen is in front.
 */
package com.it.quicklawyer.ask;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.image.ImageLoader;
import com.loser.framework.view.AutoScrollView;

import java.util.ArrayList;
import java.util.List;

public class AskActivity extends BaseActivityWithTitleBar implements View.OnClickListener{

    @ViewInject(R.id.title_common_title_tv)
    private TextView titleText;

    @ViewInject(R.id.title_common_left_ib)
    private View backButton;

    @ViewInject(R.id.activity_ask_scrollview_asv)
    AutoScrollView bannerView;

    @ViewInject(R.id.activity_ask_dots_ll)
    private LinearLayout dotsLayout;

    @ViewInject(R.id.ask_free)
    private View freeButton;

    @ViewInject(R.id.ask_lawyer)
    private View lawyerButton;

    private List<View> imageViews;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ask);
        // Injection needs the content view already set, because the annotated fields are looked up
        // in the layout inflated on the line above.
        ViewUtils.inject(this);
        // register click listener
        freeButton.setOnClickListener(this);
        lawyerButton.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        // This is the entry screen, so the shared title bar's back button is removed with GONE and
        // takes up no space.
        backButton.setVisibility(View.GONE);
        titleText.setText("快问");
    }

    @Override
    protected void initData() {
        loadBanners();
        // loadBanners must run first: it builds and fills imageViews, which init receives together
        // with the dots layout.
        bannerView.init(this, imageViews, 2000, dotsLayout);
    }

    private void loadBanners() {
        List<String> infoList = new ArrayList<>();
        // The banner addresses are fixed in code, so the banner always has exactly these four
        // pages.
        infoList.add("http://h.hiphotos.baidu.com/baike/c0%3Dbaike92%2C5%2C5%2C92%2C30/sign=468aee846209c93d13ff06a5fe5493b9/03087bf40ad162d97d4ec69614dfa9ec8b13cd9c.jpg");
        infoList.add("http://g.hiphotos.baidu.com/baike/c0%3Dbaike180%2C5%2C5%2C180%2C60/sign=8a01ba8e5eb5c9ea76fe0bb1b450dd65/7dd98d1001e939019fa501bb7eec54e737d19694.jpg");
        infoList.add("http://d.hiphotos.baidu.com/baike/c0%3Dbaike116%2C5%2C5%2C116%2C38/sign=69b43aa018d5ad6ebef46cb8e0a252be/83025aafa40f4bfb40429f30004f78f0f63618c7.jpg");
        infoList.add("http://c.hiphotos.baidu.com/baike/c0%3Dbaike150%2C5%2C5%2C150%2C50/sign=f918378a9613b07ea9b0585a6dbefa46/e61190ef76c6a7efccf1188df8faaf51f2de6641.jpg");

        imageViews = new ArrayList<View>();

        ImageView imageView;
        for (int i = 0; i < infoList.size(); i++) {
            imageView = new ImageView(this);
            // Every banner image gets its own AskClickListener instance, and all of them are bound
            // to this activity.
            imageView.setOnClickListener(new AskClickListener(this));
            ImageLoader.getInstance().display(imageView, infoList.get(i));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ask_free:
                // The boolean picks the mode: true opens the free consultation flow, and false
                // opens the flow that ends with choosing a lawyer.
                AskQuestionActivity.start(this, true);
                break;
            case R.id.ask_lawyer:
                AskQuestionActivity.start(this, false);
                break;
        }
    }

    @Override
    protected void onResume() {
        bannerView.startScroll();
        super.onResume();
    }

    @Override
    protected void onPause() {
        bannerView.stopScroll();
        super.onPause();
    }
}
