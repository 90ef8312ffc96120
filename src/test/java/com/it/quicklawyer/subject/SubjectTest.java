/*
 * Exercises the articles tab, the article detail screen and the collected-articles list through
 * the UI, with the app talking to its HTTP API. openArticles switches MainActivity to the articles
 * tab and waits for a first page; collect opens one row and collects it. Collections made on the
 * articles tab are read back from the Me page later in the same test, and a deletion made on one
 * list screen is checked from a second, freshly opened one.
 */
package com.it.quicklawyer.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.AppTestCase;
import com.it.quicklawyer.MainActivity;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.personal.CollectArticleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SubjectTest extends AppTestCase {

    private static SubjectActivity openArticles(MainActivity main) {
        click(main, R.id.subjectTab);
        // The tab's content is an activity hosted inside MainActivity, taken from
        // getCurrentActivity and cast.
        SubjectActivity articles = (SubjectActivity) main.getCurrentActivity();
        waitUntil(() -> articles.adapter.getCount() > 0);
        return articles;
    }

    /** Opens the article at the row and collects it. */
    private static SubjectDetailActivity collect(SubjectActivity articles, int row) {
        clickItem(articles, R.id.activity_subject_content_lv, row);
        SubjectDetailActivity article = next(articles);
        click(article, R.id.title_common_right_tv);
        // The toast is cleared after the wait so a later wait for the same text cannot be
        // satisfied by this one.
        waitForToast("收藏成功");
        ShadowToast.reset();
        return article;
    }

    @Test
    public void theArticlesTabListsArticlesAndPagesToTheLast() {
        SubjectActivity articles = openArticles((MainActivity) logIn("13800000001", "123456"));
        // The first page holds 10 rows.
        assertEquals(10, articles.adapter.getCount());
        ListView list = articles.findViewById(R.id.activity_subject_content_lv);
        // A null convertView makes the adapter inflate a fresh row.
        View row = articles.adapter.getView(0, null, list);
        assertEquals("离婚时夫妻共同财产如何分割", ((TextView) row.findViewById(R.id.item_subject_title_tv)).getText().toString());
        assertEquals("2016-05-20 10:00:00", ((TextView) row.findViewById(R.id.item_subject_time_tv)).getText().toString());
        ImageView cover = row.findViewById(R.id.item_subject_image_iv);
        waitUntil(() -> cover.getDrawable() != null);
        // Blanking row 1's cover and binding it into the view that still shows row 0's image
        // checks that a recycled row drops the old cover instead of keeping it.
        articles.adapter.getData().get(1).setCover("");
        articles.adapter.getView(1, row, list);
        assertNull(cover.getDrawable());

        String proxyPort = System.getProperty("http.proxyPort");
        // Pointing the JVM HTTP proxy at port 1 makes the next page request fail; the list then
        // sets its empty view INVISIBLE, and the saved port is put back afterwards.
        System.setProperty("http.proxyPort", "1");
        articles.listView.loadMore();
        waitUntil(() -> articles.emptyView.getVisibility() == View.INVISIBLE);
        System.setProperty("http.proxyPort", proxyPort);
        articles.listView.loadMore();
        // The second page adds 2 rows, 10 + 2 = 12, after which the list reports everything as
        // loaded.
        waitUntil(() -> articles.adapter.getCount() == 12);
        assertTrue(articles.isAllLoaded());
        articles.listView.loadMore();
        // After everything has loaded, another loadMore is run through 300 ms of main-looper time,
        // and the count must still be 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(12, articles.adapter.getCount());
        // Refreshing starts again from the first page, so the count drops back to 10.
        articles.onRefresh();
        waitUntil(() -> articles.adapter.getCount() == 10);
    }

    @Test
    public void anArticleIsShownCollectedAndShared() {
        SubjectActivity articles = openArticles((MainActivity) logIn("13800000001", "123456"));
        // Row 1 is the article whose id the loaded URL below expects to be 2.
        SubjectDetailActivity article = collect(articles, 1);
        WebView page = article.findViewById(R.id.activity_subject_detail_content_wb);
        assertEquals("http://api.host.example/index.php?r=apiArticle/articleDetail&id=2", shadowOf(page).getLastLoadedUrl());

        // The WeChat button shares through a chooser wrapping an ACTION_SEND whose text is the
        // article title followed by its link.
        click(article, R.id.activity_subject_detail_weixin_iv);
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("劳动合同到期不续签有补偿吗 http://api.host.example/index.php?r=apiArticle/articleDetail&id=2",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void collectingWhenLoggedOutOpensLogin() {
        // The detail screen is started with only a subject_id extra and no login, so collecting
        // must send the user to the login screen.
        SubjectDetailActivity article = start(new Intent(RuntimeEnvironment.getApplication(),
                SubjectDetailActivity.class).putExtra("subject_id", "3"));
        click(article, R.id.title_common_right_tv);
        assertEquals(LoginAcitivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectedArticlesOpenAndAreDeletedInEditMode() {
        MainActivity main = (MainActivity) logIn("13800000001", "123456");
        SubjectActivity articles = openArticles(main);
        collect(articles, 0);
        collect(articles, 4);
        Activity collected = openFromMe("13800000001", R.id.activity_personal_myarticle_tv);
        ListView list = collected.findViewById(R.id.activity_collect_article_content_lv);
        // Counts leave out the list's footer views, so only collected articles are compared.
        waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, first.findViewById(R.id.item_article_delete_ib).getVisibility());
        // Row 1 is expected to be the article collected first (subject_id "1"), so the list shows
        // the newest collection first.
        clickItem(collected, R.id.activity_collect_article_content_lv, 1);
        Activity opened = next(collected);
        assertEquals("1", opened.getIntent().getStringExtra("subject_id"));

        // The title's right button turns on edit mode: its label changes to "取消" and each row
        // shows its delete button.
        click(collected, R.id.title_common_right_tv);
        assertEquals("取消", text(collected, R.id.title_common_right_tv));
        first = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_article_delete_ib).getVisibility());
        first.findViewById(R.id.item_article_delete_ib).performClick();
        waitForToast("删除成功");
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());

        // A freshly opened list proves the deletion was made on the server and not only in the
        // first screen's adapter.
        Activity again = openFromMe("13800000001", R.id.activity_personal_myarticle_tv);
        ListView remaining = again.findViewById(R.id.activity_collect_article_content_lv);
        waitUntil(() -> remaining.getAdapter().getCount() - remaining.getFooterViewsCount() > 0);
        // Running 300 ms of main-looper time lets any pending load finish before the count is
        // checked as exactly 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, remaining.getAdapter().getCount() - remaining.getFooterViewsCount());

        click(again, R.id.title_common_right_tv);
        // Deleting the last collection from the second screen empties it; refreshing the first
        // screen must then show its empty text.
        remaining.getAdapter().getView(0, null, remaining).findViewById(R.id.item_article_delete_ib).performClick();
        waitUntil(() -> remaining.getAdapter().getCount() == remaining.getFooterViewsCount());
        ((CollectArticleActivity) collected).onRefresh();
        waitUntil(() -> collected.findViewById(R.id.activity_collect_article_empty_tv).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());
    }
}
