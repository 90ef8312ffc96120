/*
 * Shows one lawyer's profile: portrait, full name, company, years of work, categories and
 * introduction. initData takes the lawyer id from the intent and either finishes at once when the
 * id is empty or requests the profile from the lawyerDetail endpoint, whose reply goes to
 * LawyerDetailCallback. bindLawyer fills the views from a LawyerBean, or closes the screen when it
 * gets none.
 */
package com.it.quicklawyer.ask;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.domain.LawyerBean;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.personal.adapter.LawyerAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 律师详细资料
 */
public class LawyerDetailActivity extends BaseActivityWithTitleBar {

    /**
     * initData needs a non-empty "lawyer_id" string extra to load anything, and finishes without
     * one.
     */
    public static void start(Context context, String lawyerId) {
        Intent intent = new Intent(context, LawyerDetailActivity.class);
        intent.putExtra("lawyer_id", lawyerId);
        context.startActivity(intent);
    }

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleView;
    @ViewInject(R.id.activity_lawyer_detail_portrait_iv)
    private ImageView portraitView;
    @ViewInject(R.id.activity_lawyer_detail_username_tv)
    private TextView nameView;
    @ViewInject(R.id.activity_lawyer_detail_company_tv)
    private TextView companyView;
    @ViewInject(R.id.activity_lawyer_detail_years_tv)
    private TextView yearsView;
    @ViewInject(R.id.activity_lawyer_detail_category_tv)
    private TextView categoryView;
    @ViewInject(R.id.activity_lawyer_detail_introduction_tv)
    private TextView introView;

    /**
     * Needs the views that initView injected; a null lawyer toasts and finishes instead of leaving
     * an empty profile on screen.
     */
    void bindLawyer(LawyerBean lawyer) {
        if (lawyer == null) {
            showToast("律师不存在");
            finish();
            return;
        }
        String head_img = lawyer.getHead_img();
        // Without a head_img, the portrait keeps whatever image the layout shows.
        if (!TextUtils.isEmpty(head_img)) {
            ImageLoader.getInstance().display(portraitView, head_img);
        }
        nameView.setText(lawyer.getFull_name());
        companyView.setText(lawyer.getCompany());
        yearsView.setText(lawyer.getWork_years());
        // The category list is shown as a single string built by LawyerAdapter.joinWithSpace.
        categoryView.setText(LawyerAdapter.joinWithSpace(lawyer.getCategory()));
        introView.setText(lawyer.getIntroduction());
    }

    private void loadLawyer(String lawyerId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lawyerid", lawyerId);
        // The current UserSession user's id is sent along with the lawyer id.
        params.put("uid", UserSession.getInstance().getUser().getId());
        ApiClient.get("apiConsult/lawyerDetail", params, new LawyerDetailCallback(this));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_lawyer_detail);
        ViewUtils.inject(this);
    }

    @Override
    protected void initTitleBar() {
        backButton.setOnClickListener(this);
        titleView.setText("律师资料");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String lawyer_id = intent.getStringExtra("lawyer_id");
        // An empty or absent id ends the screen before any request is sent.
        if (TextUtils.isEmpty(lawyer_id)) {
            showToast("id is null");
            finish();
        } else {
            loadLawyer(lawyer_id);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_common_left_ib:
                // The back button goes through onBackPressed, the same path as the system back
                // key.
                onBackPressed();
                break;
        }
    }

}
