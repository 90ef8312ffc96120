/*
 * Shows one article in a WebView and lets the user share it to one of four platforms or add it to
 * favorites. The article id, title and cover arrive as intent extras from SubjectActivity.
 * initData reads them and loads the article page, and share and addFavorite reuse them later. This
 * activity is the click listener for the title bar and share buttons, and onClick routes by view
 * id; FavoriteCallback and ShareListener receive the results.
 */
package com.it.quicklawyer.subject;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.UserSession;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.share.ShareManager;
import com.loser.framework.share.domain.ShareData;

import java.util.HashMap;
import java.util.Map;

public class SubjectDetailActivity extends QuickBaseActivity {

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton leftButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleView;
    @ViewInject(R.id.title_common_right_tv)
    private TextView rightTextView;
    @ViewInject(R.id.title_common_right_ib)
    private ImageButton rightButton;

    @ViewInject(R.id.activity_subject_detail_content_wb)
    private WebView webView;
    @ViewInject(R.id.activity_subject_detail_sina_iv)
    private ImageView sinaButton;
    @ViewInject(R.id.activity_subject_detail_frinds_iv)
    private ImageView friendsButton;
    @ViewInject(R.id.activity_subject_detail_qq_iv)
    private ImageView qqButton;
    @ViewInject(R.id.activity_subject_detail_weixin_iv)
    private ImageView weixinButton;

    private String articleId, coverUrl, articleTitle;

    /**
     * The title fills both the title and the content of the share, and the target is the same
     * article page the WebView loads.
     */
    private void share(String platform) {
        ShareData shareData = new ShareData();
        shareData.setTitle(articleTitle);
        shareData.setContent(articleTitle);
        shareData.setPlatform(platform);
        shareData.setPicUrl(coverUrl);
        shareData.setTargetUrl("http://api.host.example/index.php?r=apiArticle/articleDetail&id=" + articleId);
        shareData.setWxType(2);
        ShareManager.share(this, shareData, new ShareListener(this), true);
    }

    private void addFavorite() {
        // Without a logged-in user the login screen opens and no request is sent, so the user must
        // tap favorite again after logging in.
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(context, LoginAcitivity.class));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", UserSession.getInstance().getUser().getId());
        params.put("article_id", articleId);
        // FavoriteCallback hides the loading indicator shown below once the server answers.
        ApiClient.get("apiArticle/addFavArticle", params, new FavoriteCallback(this));
        showLoading();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_subject_detail);
        ViewUtils.inject(this);
        sinaButton.setOnClickListener(this);
        friendsButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript is enabled for the article page, and long presses on it are consumed by
        // WebLongClickListener.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOnLongClickListener(new WebLongClickListener(this));
        webView.setWebViewClient(new DetailWebViewClient(this));
    }

    @Override
    protected void initTitleBar() {
        leftButton.setOnClickListener(this);
        titleView.setText("专题详情");
        rightButton.setVisibility(View.GONE);
        rightTextView.setText("收藏");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when an extra is missing, so these keys must match the ones
        // SubjectActivity.onItemClick puts.
        articleId = getIntent().getStringExtra("subject_id");
        articleTitle = getIntent().getStringExtra("subject_title");
        coverUrl = getIntent().getStringExtra("subject_cover");
        webView.loadUrl("http://api.host.example/index.php?r=apiArticle/articleDetail&id=" + articleId);
    }

    @Override
    public void onClick(View v) {
        // Each share button passes its own platform key to share; the title bar's left button goes
        // back and its right text view adds the favorite.
        switch (v.getId()) {
            case R.id.activity_subject_detail_sina_iv:
                share("sina_weibo");
                break;
            case R.id.activity_subject_detail_frinds_iv:
                share("weixin_moments");
                break;
            case R.id.activity_subject_detail_qq_iv:
                share("qq_friend");
                break;
            case R.id.activity_subject_detail_weixin_iv:
                share("weixin_friend");
                break;
            case R.id.title_common_left_ib:
                onBackPressed();
                break;
            case R.id.title_common_right_tv:
                addFavorite();
                break;
        }
    }

}
