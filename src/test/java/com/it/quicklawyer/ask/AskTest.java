/*
 * Tests the Ask tab and its question flow end to end against ApiServer. openForm, chooseCategory
 * and addPictures drive the form as a user does, and askFree chains them for other tests. Sent
 * questions are checked from the other side by opening another account's pending list through
 * PendingTest, so each test relies on the data ApiServer is reset to before it.
 */
package com.it.quicklawyer.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.AppTestCase;
import com.it.quicklawyer.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

public class AskTest extends AppTestCase {

    /** Logs in, opens the Ask tab and its free or paid question form. */
    static AskQuestionActivity openForm(String userName, boolean free) {
        // The tab host comes up with the Ask tab current, so getCurrentActivity gives AskActivity.
        AskActivity ask = (AskActivity) ((MainActivity) logIn(userName, "123456")).getCurrentActivity();
        click(ask, free ? R.id.ask_free : R.id.ask_lawyer);
        AskQuestionActivity form = next(ask);
        // Waits until the form has built its category popup, which later steps open.
        waitUntil(() -> form.categoryPopup != null);
        return form;
    }

    /** Picks the category at the row from the form's popup. */
    static void chooseCategory(AskQuestionActivity form, int row) {
        click(form, R.id.category);
        // The popup is read from the application shadow because it lives in its own window, not in
        // the activity's view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.listView);
        // Passes row as both position and id, with no row view.
        list.performItemClick(null, row, row);
        assertFalse(popup.isShowing());
    }

    static void addPictures(AskQuestionActivity form, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // The last grid cell is the add-picture cell, so after n pictures it sits at position
            // n.
            clickItem(form, R.id.gridView, form.imageAdapter.getCount() - 1);
            // Answers the gallery request with a temporary PNG file, then hands the result back to
            // the form.
            pickPicture(form);
        }
    }

    /** Asks a free question of category 劳动纠纷 with pictures, as the given user, through the form. */
    public static void askFree(String userName, String text, int pictures) throws Exception {
        AskQuestionActivity form = openForm(userName, true);
        chooseCategory(form, 1);
        type(form, R.id.edit, text);
        addPictures(form, pictures);
        click(form, R.id.done_btn);
        waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAskTabCyclesItsBannerAndOpensTheFormFreeAndPaid() {
        AskActivity ask = (AskActivity) ((MainActivity) logIn("13800000001", "123456")).getCurrentActivity();
        LinearLayout dots = ask.findViewById(R.id.activity_ask_dots_ll);
        // There are four dot views, and index 0 is current at start.
        assertEquals(4, dots.getChildCount());
        assertEquals(0, ask.bannerView.getCurrentIndex());
        // Two seconds of looper time move the banner from page 0 to page 1, and the dots follow:
        // the current dot turns white and the others gray.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, ask.bannerView.getCurrentIndex());
        assertEquals(Color.WHITE, ((ColorDrawable) dots.getChildAt(1).getBackground()).getColor());
        assertEquals(Color.GRAY, ((ColorDrawable) dots.getChildAt(0).getBackground()).getColor());

        click(ask, R.id.ask_free);
        Activity free = next(ask);
        assertEquals("免费咨询", text(free, R.id.title_common_title_tv));
        assertEquals("提交", text(free, R.id.done_btn));
        // Opens the paid form from the same Ask screen; the free form opened above is left as it
        // is.
        click(ask, R.id.ask_lawyer);
        Activity paid = next(ask);
        assertEquals("咨询问题", text(paid, R.id.title_common_title_tv));
        assertEquals("下一步", text(paid, R.id.done_btn));
    }

    @Test
    public void aFreeQuestionIsSentWithItsCategoryTextAndPictures() throws Exception {
        AskQuestionActivity form = openForm("13800000001", true);
        chooseCategory(form, 1);
        assertEquals("劳动纠纷", text(form, R.id.category));
        type(form, R.id.edit, "公司拖欠工资 三个月了");
        addPictures(form, 2);
        assertEquals(3, form.imageAdapter.getCount());
        click(form, R.id.done_btn);
        waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Reads the question back as a second account, whose pending list shows the question just
        // sent as row 0.
        UnDoneAskActivity pending = PendingTest.openPending("13800000002");
        UnDoneAskReplyActivity reply = PendingTest.openRow(pending, 0);
        assertEquals("劳动纠纷", text(reply, R.id.type));
        assertEquals("公司拖欠工资 三个月了", text(reply, R.id.desc));
        // Two pictures sent give two entries in the reply screen's picture adapter.
        assertEquals(2, reply.adapter.getCount());
    }

    @Test
    public void theFormStopsWithoutCategoryOrTextAndTakesSixPicturesAtMost() throws Exception {
        AskActivity ask = (AskActivity) ((MainActivity) logIn("13800000001", "123456")).getCurrentActivity();
        AskQuestionActivity form;
        // The category answer is held back while this lock is held, so when the block ends the
        // popup exists but is still empty.
        synchronized (ApiServer.class) { // the server answers the categories only after 类型 is first tapped
            click(ask, R.id.ask_free);
            form = next(ask);
            click(form, R.id.category);
        }
        ListView categories = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        assertEquals(0, categories.getAdapter().getCount());
        // Once the answer lands, the same popup list fills with the 8 categories.
        waitUntil(() -> categories.getAdapter().getCount() == 8);
        click(form, R.id.category);

        type(form, R.id.edit, "问题");
        click(form, R.id.done_btn);
        // Text alone is refused while no category is chosen.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        chooseCategory(form, 0);
        // Whitespace-only text counts as empty, so the form shows the content prompt and stays
        // open.
        type(form, R.id.edit, "   ");
        click(form, R.id.done_btn);
        assertEquals("请输入咨询内容", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Six pictures fill the grid to seven cells, with the add cell last at position 6.
        addPictures(form, 6);
        assertEquals(7, form.imageAdapter.getCount());
        // Tapping the add cell a seventh time only toasts the limit and starts no gallery.
        clickItem(form, R.id.gridView, 6);
        assertEquals("最多上传六张", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aPaidQuestionGoesToTheChosenLawyer() throws Exception {
        AskQuestionActivity form = openForm("13800000001", false);
        chooseCategory(form, 2);
        type(form, R.id.edit, "追尾事故怎么赔");
        click(form, R.id.done_btn);
        AskLawyerActivity lawyers = next(form);
        // The first page holds 10 lawyers, the page size that theLawyerListPagesUntilAShortPage
        // also relies on.
        waitUntil(() -> lawyers.adapter.getCount() == 10);
        ListView list = lawyers.findViewById(R.id.listView);
        // Builds row 2 through the adapter directly instead of reading it from the ListView's
        // children.
        View row = lawyers.adapter.getView(2, null, list);
        assertEquals("李强", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("上海市申城律师事务所", ((TextView) row.findViewById(R.id.host)).getText().toString());
        assertEquals("刑事辩护", ((TextView) row.findViewById(R.id.skill)).getText().toString());
        assertEquals("咨询报价：500元", ((TextView) row.findViewById(R.id.price)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.selected).getVisibility());

        click(lawyers, R.id.done_btn);
        // Submitting with no lawyer chosen is refused.
        assertEquals("请选择选择律师", ShadowToast.getTextOfLatestToast());
        // Tapping row 2's unselected mark selects it; fresh views then show row 2 selected and row
        // 0 not, so the choice is kept in the adapter rather than in a view.
        row.findViewById(R.id.unselected).performClick();
        assertEquals(View.VISIBLE, lawyers.adapter.getView(2, null, list).findViewById(R.id.selected).getVisibility());
        assertEquals(View.GONE, lawyers.adapter.getView(0, null, list).findViewById(R.id.selected).getVisibility());

        // Tapping the row itself, not the mark, opens the lawyer's profile, and the selection made
        // above is kept.
        clickItem(lawyers, R.id.listView, 2);
        Activity profile = next(lawyers);
        waitUntil(() -> text(profile, R.id.activity_lawyer_detail_username_tv).equals("李强"));

        // The list screen is still open under the profile, so it can submit directly.
        click(lawyers, R.id.done_btn);
        waitForToast("提交成功");
        // After a successful submit, the lawyer list opens AskActivity again.
        Intent back = shadowOf(lawyers).getNextStartedActivity();
        assertEquals(AskActivity.class.getName(), back.getComponent().getClassName());

        // The paid question reaches the chosen lawyer's account, which gets one pending row, and
        // not the account that the free-question test reads.
        assertEquals(1, PendingTest.openPending("13800000003").adapter.getCount());
        assertEquals(0, PendingTest.openPending("13800000002").adapter.getCount());
    }

    @Test
    public void theLawyerListPagesUntilAShortPage() {
        AskLawyerActivity lawyers = launch(AskLawyerActivity.class);
        waitUntil(() -> lawyers.adapter.getCount() == 10);
        assertFalse(lawyers.isAllLoaded());
        // The second page has 2 rows, fewer than the page size, so the list reaches 12 and is
        // marked complete.
        lawyers.listView.loadMore();
        waitUntil(() -> lawyers.adapter.getCount() == 12);
        assertTrue(lawyers.isAllLoaded());
        // A load-more after everything is loaded adds nothing within 300 ms of looper time.
        lawyers.listView.loadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(12, lawyers.adapter.getCount());
        // A refresh clears the rows and reloads page one, giving 10 rows and a list that is not
        // complete again.
        lawyers.onRefresh();
        waitUntil(() -> lawyers.adapter.getCount() == 10);
        assertFalse(lawyers.isAllLoaded());
    }

    @Test
    public void aLawyersProfileShowsThemAndAMissingOneTheServersMessage() {
        logIn("13800000001", "123456");
        // start passes the lawyer_id extra through an intent, as another screen would.
        LawyerDetailActivity profile = start(new Intent(RuntimeEnvironment.getApplication(), LawyerDetailActivity.class)
                .putExtra("lawyer_id", "2"));
        waitUntil(() -> text(profile, R.id.activity_lawyer_detail_username_tv).length() > 0);
        assertEquals("王芳", text(profile, R.id.activity_lawyer_detail_username_tv));
        assertEquals("北京市明理律师事务所", text(profile, R.id.activity_lawyer_detail_company_tv));
        assertEquals("7-10年", text(profile, R.id.activity_lawyer_detail_years_tv));
        assertEquals("劳动纠纷 公司法务", text(profile, R.id.activity_lawyer_detail_category_tv));

        // An id the server does not know brings its error message as a toast, and the screen
        // closes.
        LawyerDetailActivity missing = start(new Intent(RuntimeEnvironment.getApplication(), LawyerDetailActivity.class)
                .putExtra("lawyer_id", "99"));
        waitForToast("律师不存在");
        assertTrue(missing.isFinishing());
    }

    @Test
    public void collectedLawyersAreListedAndOpenTheirProfile() {
        Activity collected = openFromMe("13800000001", R.id.activity_personal_mylawyer_tv);
        ListView list = collected.findViewById(R.id.activity_collect_lawyer_content_lv);
        // Waits for more than one adapter entry, because the footer view counts in the adapter's
        // count.
        waitUntil(() -> list.getAdapter().getCount() > 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("陈静", ((TextView) row.findViewById(R.id.item_clawyer_username_tv)).getText().toString());
        assertEquals("4-7年", ((TextView) row.findViewById(R.id.item_clawyer_years_tv)).getText().toString());
        // The count minus the footers gives the three collected lawyers.
        assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Position 1 is the second collected lawyer, whose profile then loads.
        clickItem(collected, R.id.activity_collect_lawyer_content_lv, 1);
        Activity profile = next(collected);
        waitUntil(() -> text(profile, R.id.activity_lawyer_detail_username_tv).equals("李强"));
    }
}
