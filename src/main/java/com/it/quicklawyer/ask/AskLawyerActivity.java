/*
 * Lets the user pick a lawyer for a question written on the previous screen, then sends the
 * question. The category id, the content and the picture paths arrive as intent extras from start
 * and are read in initData. The lawyer list loads page by page through loadLawyers, with
 * pull-to-refresh and load-more driving it. Tapping a row's choose label stores lawyerId and
 * redraws the selection. The done button posts everything to createConsult, and backToAskActivity
 * returns to the existing entry screen.
 */
package com.it.quicklawyer.ask;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.adapter.LawyerAdapter;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.loser.framework.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户选择提问对象的界面
 */
public class AskLawyerActivity extends BaseActivityWithTitleBar implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LoadMoreListener {

    /**
     * Paging state shared with LawyerListCallback: pageSize is fixed at 10, and page is the last
     * page that was requested.
     */
    int pageSize = 10;
    int page = 1;

    @ViewInject(R.id.title_common_title_tv)
    private TextView titleText;

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;

    @ViewInject(R.id.listView)
    MoreListView listView;

    @ViewInject(R.id.done_btn)
    Button doneButton;

    @ViewInject(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    LawyerAdapter adapter;

    /**
     * Returned unchanged by isAllLoaded, so the list's load-more check depends on whatever value
     * this field holds.
     */
    boolean hasMoreData;

    private String categoryId;

    private String content;

    private ArrayList<String> picPaths;

    /**
     * Stays null until a choose label is tapped. submit refuses to send while it is empty.
     */
    private String lawyerId;

    private AdapterView.OnItemClickListener itemClickListener = new AskLawyerItemClickListener(this);

    public static void start(Context context, String categoryId, String content, ArrayList<String> filePaths) {
        Intent intent = new Intent(context, AskLawyerActivity.class);
        intent.putExtra("EXTRA_CATEGORY_ID", categoryId);
        intent.putExtra("EXTRA_CONTENT", content);
        // The paths go in as a serializable list, and initData reads them back with
        // getStringArrayListExtra.
        intent.putExtra("EXTRA_PIC_LIST", filePaths);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ask_lawyer);
        ViewUtils.inject(this);
    }

    @Override
    protected void initTitleBar() {
        backButton.setOnClickListener(this);
        titleText.setText("选律师");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("EXTRA_CATEGORY_ID");
        content = intent.getStringExtra("EXTRA_CONTENT");
        // This is null when the caller passed no list, which is why submit checks it before
        // reading it.
        picPaths = intent.getStringArrayListExtra("EXTRA_PIC_LIST");
        // register click listener
        doneButton.setOnClickListener(this);
        // The footer is added and then hidden straight away, so it does not show during the first
        // load.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_85, null);
        listView.addFooterView(footerView);
        listView.setLoadMoreListener(this);
        listView.setFooterVisible(false);
        // The activity is passed both as context and as click listener. The R.id.unselected case
        // in onClick handles the rows' choose labels.
        adapter = new LawyerAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        refreshLayout.setOnRefreshListener(this);

        // The first load is a refresh, so page becomes 1.
        loadLawyers(true);
    }

    /**
     * A refresh asks for page 1 again; a load-more asks for the page after the last one, and the
     * callback takes it back when the request fails.
     */
    private void loadLawyers(final boolean refresh) {
        // Example: after pages 1 to 3 have loaded, a load-more asks for page 4, while a refresh
        // always asks for page 1.
        page = refresh ? 1 : page + 1;
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
        ApiClient.get("apiConsult/lawyerList", params, new LawyerListCallback(this, refresh));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done_btn:
                submit();
                break;
            case R.id.unselected:
                // The row's choose label carries its position as tag.
                lawyerId = adapter.getData().get((Integer) v.getTag()).getLawyer_id();
                // The adapter is told which id is selected and then redrawn, so exactly one row
                // shows as chosen.
                adapter.setSelectedId(lawyerId);
                adapter.notifyDataSetChanged();
                break;
            case R.id.title_common_left_ib:
                finish();
                break;
        }
    }

    private void submit() {
        // This covers both null and "", so submitting before any lawyer is picked only shows a
        // toast.
        if (TextUtils.isEmpty(lawyerId)) {
            ToastUtil.show("请选择选择律师");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("uid", UserSession.getInstance().getUser().getId());
            params.put("category_id", categoryId);
            params.put("content", content);
            params.put("lawyer_id", lawyerId);
            Map<String, File> files = new HashMap<>();
            if (picPaths != null) {
                for (int i = 0; i < picPaths.size(); i++) {
                    // The pictures are numbered from 1 in list order: two paths become fileName1
                    // and fileName2.
                    files.put("fileName" + (i + 1), new File(picPaths.get(i)));
                }
            }
            ApiClient.post("apiConsult/createConsult", params, files, new AskLawyerCallback(this));
            showLoading("提交中...");
        }
    }

    final void backToAskActivity() {
        Intent intent = new Intent(this, AskActivity.class);
        // CLEAR_TOP finishes every activity above an existing AskActivity, and SINGLE_TOP delivers
        // the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        loadLawyers(true);
    }

    @Override
    public void onLoadMore() {
        loadLawyers(false);
    }

    @Override
    public boolean isAllLoaded() {
        return hasMoreData;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is cleared and released only if initData created it.
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
    }
}
