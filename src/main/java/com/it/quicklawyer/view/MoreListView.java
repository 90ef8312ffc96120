/*
 * A ListView that fetches further pages when scrolled to its end, showing a loading or all-loaded
 * message in a footer. It listens to its own scroll state. When scrolling stops with the footer
 * visible, it calls loadMore, which asks the LoadMoreListener whether everything is loaded. It
 * then either shows the completed footer or requests the next page and shows a spinner. Owners
 * call showLoadComplete once a page request finishes. Drawing, layout and touch handling are
 * wrapped so framework exceptions are printed instead of propagating.
 */
package com.it.quicklawyer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.it.lawyer.R;

/**
 * 带加载更多事件的listview
 *
 */
public class MoreListView extends ListView implements AbsListView.OnScrollListener {

    private View footerView; // 底部

    private View bottomView;
    private View loadMoreLayout; // 显示加载更多提示

    private ProgressBar progressBar; // 加载旋转条
    private TextView loadMoreText; // 加载更多文本
    private LoadMoreListener loadMoreListener; // 上拉加载更多事件接口
    private String loadedText;

    public MoreListView(Context context) {
        super(context);
        initFooter(context);
    }

    public MoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    private void initFooter(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // The list listens to its own scrolls; a later setOnScrollListener from outside would
        // replace this and stop load-more.
        setOnScrollListener(this);
        // 加载底部footer
        footerView = inflater.inflate(R.layout.list_view_footer, null);

        bottomView = footerView.findViewById(R.id.bottom);
        loadMoreLayout = footerView.findViewById(R.id.load_more_layout);
        progressBar = (ProgressBar) loadMoreLayout
                .findViewById(R.id.load_more_progress);
        loadMoreText = (TextView) loadMoreLayout
                .findViewById(R.id.load_more);

        loadMoreLayout.setVisibility(View.GONE); // 初始为隐藏

        // Added as not selectable, so the footer takes no clicks or item selection; adding it in
        // the constructor puts it in place before any adapter is set.
        addFooterView(footerView, null, false);
    }

    /**
     * 执行加载更多
     */
    public void loadMore() {
        if (loadMoreListener != null) {
            if (loadMoreListener.isAllLoaded()) {
                showLoadComplete();
            } else {
                loadMoreListener.onLoadMore();
                loadMoreLayout.setVisibility(View.VISIBLE);
                loadMoreText.setText(R.string.listview_footer_loading);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Only the bottom part of the footer is toggled; the load-more message keeps its own
     * visibility.
     */
    public void setFooterVisible(boolean visible) {
        if (visible) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }

    public void showLoadComplete() {
        loadMoreLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // loadedText, when non-empty, replaces the default all-loaded string resource.
        if (!TextUtils.isEmpty(loadedText)) {
            loadMoreText.setText(loadedText);
        } else {
            loadMoreText.setText(R.string.listview_footer_loaded);
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (Exception e) {
            e.printStackTrace();

            try {
                ListAdapter adapter = getAdapter();
                // After a failed layout, notifying the adapter makes the list rebuild its rows
                // from the data on the next layout pass.
                if (adapter == null) {
                    return;
                }
                if (adapter instanceof BaseAdapter) {
                    ((BaseAdapter) adapter).notifyDataSetChanged();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            int lastVisibleItem = this.getLastVisiblePosition();
            // load more
            int count = this.getCount();
            // getCount includes the footer, so count - 1 is the footer's position. For example, 10
            // articles give count 11, and load-more fires when position 10 is the last visible.
            // count >= 10 thus requires at least 9 data rows.
            if (count >= 10 && lastVisibleItem == count - 1
                    && this.getCount() > 0) {
                loadMore();
                return;
            }
            // Otherwise, a list that is fully loaded still shows the all-loaded footer after the
            // scroll stops.
            if (loadMoreListener != null && loadMoreListener.isAllLoaded()) {
                showLoadComplete();
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the framework throws, the event still counts as handled.
        boolean handled = true;
        try {
            handled = super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return handled;
    }
}
