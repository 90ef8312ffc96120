/*
 * Tests the message tab and the consultation screens reached from it. answeredQuestion sets up a
 * question answered by account 2 and logs the asker into the main tabs. openMessages switches to
 * the message tab and waits for rows, and row builds a fresh row view so its current state can be
 * checked. Read state travels from a tapped row through a server call and an
 * ACTION_UPDATE_MSG_READ_STATE broadcast to the unread dot on the Me page, which waitForUnreadDot
 * checks. Other tests cover paging past ten rows, replying to a comment from a message and the
 * asker's own question list.
 */
package com.it.quicklawyer.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.it.lawyer.R;
import com.it.quicklawyer.AppTestCase;
import com.it.quicklawyer.MainActivity;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.AskTest;
import com.it.quicklawyer.ask.PendingTest;
import com.it.quicklawyer.domain.MsgBean;
import com.it.quicklawyer.personal.PersonalActivity;
import com.it.quicklawyer.view.MoreListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MsgTest extends AppTestCase {

    /** The asker's question answered by lawyer 2, then the asker logged in on the main tabs. */
    private static MainActivity answeredQuestion() throws Exception {
        AskTest.askFree("13800000001", "借钱不还怎么办", 1);
        PendingTest.answer(PendingTest.openRow(PendingTest.openPending("13800000002"), 0), "可以起诉");
        return (MainActivity) logIn("13800000001", "123456");
    }

    private static MsgActivity openMessages(MainActivity main) {
        click(main, R.id.msgTab);
        // The tab host runs each tab as a child activity, so the message screen is read from
        // getCurrentActivity after the tab click.
        MsgActivity messages = (MsgActivity) main.getCurrentActivity();
        waitUntil(() -> messages.msgAdapter.getCount() > 0);
        return messages;
    }

    private static View row(MsgActivity messages, int position) {
        ListView list = messages.findViewById(R.id.listView);
        // Passing no recycled view makes the adapter build a new row from its data as it is now,
        // not as the list last drew it.
        return messages.msgAdapter.getView(position, null, list);
    }

    /** Whether the Me page shows its unread-message dot, once its count has answered. */
    private static void waitForUnreadDot(MainActivity main, boolean shown) {
        click(main, R.id.personalTab);
        PersonalActivity personal = (PersonalActivity) main.getCurrentActivity();
        waitUntil(() -> personal.findViewById(R.id.personal_unread_msg).getVisibility() == (shown ? View.VISIBLE : View.GONE));
    }

    @Test
    public void messagesComeNewestFirstWithUnreadDotsAndTheSystemIcon() throws Exception {
        MainActivity main = answeredQuestion();
        waitForUnreadDot(main, true);
        MsgActivity messages = openMessages(main);
        // Two messages: index 0 is the newest, the lawyer's answer, and index 1 is a system
        // message drawn with the system icon. Both are still unread.
        assertEquals(2, messages.msgAdapter.getCount());
        MsgBean reply = messages.msgAdapter.getData().get(0);
        assertEquals("王律师回复了您", reply.getMsgtitle());
        assertEquals("可以起诉", reply.getMsg_content());
        assertEquals(View.VISIBLE, row(messages, 0).findViewById(R.id.unread).getVisibility());
        assertEquals(View.VISIBLE, row(messages, 1).findViewById(R.id.unread).getVisibility());
        ImageView icon = row(messages, 1).findViewById(R.id.avatar);
        assertEquals(R.drawable.icon_sys_msg, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Fewer rows than a full page, so the list counts as fully loaded.
        assertTrue(messages.isAllLoaded());
    }

    @Test
    public void aSystemNoticeShowsItsTextAndIsReadInTheListAndOnTheMePage() throws Exception {
        // This account's first message is a system notice, which opens a notice screen instead of
        // a consultation.
        MainActivity main = (MainActivity) logIn("13800000004", "123456");
        waitForUnreadDot(main, true);
        MsgActivity messages = openMessages(main);
        clickItem(messages, R.id.listView, 0);
        Activity notice = next(messages);
        waitUntil(() -> text(notice, R.id.desc).length() > 0);
        assertTrue(text(notice, R.id.desc).startsWith("欢迎加入快问律师平台"));
        // The row's read_status turns "2" once the notice has been opened.
        waitUntil(() -> "2".equals(messages.msgAdapter.getData().get(0).getRead_status()));
        assertEquals(View.GONE, row(messages, 0).findViewById(R.id.unread).getVisibility());
        // the row turns read at the tap; the Me page counts once the server has answered the read
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> "ACTION_UPDATE_MSG_READ_STATE".equals(sent.getAction())));
        // The Me page's dot only clears after the read broadcast, so the test waits for the
        // broadcast first.
        waitForUnreadDot(main, false);
    }

    @Test
    public void aConsultationFromAMessageTakesAReplyToATappedCommentAndIsRead() throws Exception {
        MainActivity main = answeredQuestion();
        MsgActivity messages = openMessages(main);
        clickItem(messages, R.id.listView, 0);
        AskDetailActivity detail = next(messages);
        waitUntil(() -> detail.commentAdapter.getCount() == 1 && detail.descView.length() > 0);
        assertEquals("借钱不还怎么办", detail.descView.getText().toString());
        assertEquals("劳动纠纷", detail.typeView.getText().toString());
        assertEquals(1, detail.imageAdapter.getCount());

        // Tapping the comment row opens a reply popup that is already addressed to that comment's
        // author.
        clickItem(detail, R.id.listView, 1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((android.widget.EditText) popup.getContentView().findViewById(R.id.popup_reply_et)).setText("谢谢 律师&助理");
        popup.getContentView().findViewById(R.id.popup_reply_tv).performClick();
        waitForToast("回复评论成功");
        waitUntil(() -> detail.commentAdapter.getCount() == 2);
        assertEquals("谢谢 律师&助理", detail.commentAdapter.getData().get(1).getComment());
        assertEquals("王律师", detail.commentAdapter.getData().get(1).getTo_user_name());
        // After logging in again, the message opened from the list reads "2", so opening its
        // consultation marked it read.
        assertEquals("2", openMessages((MainActivity) logIn("13800000001", "123456")).msgAdapter.getData().get(0).getRead_status());
    }

    @Test
    public void scrollingToTheEndOfAFullPageLoadsTheNextPage() throws Exception {
        AskTest.askFree("13800000001", "借钱不还怎么办", 0);
        AtomicInteger sent = new AtomicInteger();
        // Ten comments from account 2 to account 1 on consultation 1, each adding a message.
        // Together with the existing one, that makes eleven.
        for (int i = 1; i <= 10; i++) {
            Map<String, String> reply = new HashMap<>();
            reply.put("uid", "2");
            reply.put("consult_id", "1");
            reply.put("to_uid", "1");
            reply.put("comment", "第" + i + "条");
            ApiClient.get("apiConsult/createConsultComment", reply, new ApiCallback() {
                public void onFailure(int state, String message) {
                }

                public void onSuccess(String content) {
                    sent.incrementAndGet();
                }
            });
        }
        // The callbacks run asynchronously, so the test waits until all ten have succeeded.
        waitUntil(() -> sent.get() == 10);
        MsgActivity messages = openMessages((MainActivity) logIn("13800000001", "123456"));
        // The first page stops at ten rows, so one message is still left on the server.
        waitUntil(() -> messages.msgAdapter.getCount() == 10);
        assertFalse(messages.isAllLoaded());
        MoreListView list = messages.findViewById(R.id.listView);
        for (int i = 0; i < 10; i++) {
            // Ten scrolls of a full list height reach the bottom. The list's onScrollStateChanged
            // is then called directly with SCROLL_STATE_IDLE, and after that call the eleventh row
            // must arrive.
            list.scrollListBy(list.getHeight());
        }
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> messages.msgAdapter.getCount() == 11);
        assertTrue(messages.isAllLoaded());
    }

    @Test
    public void myQuestionsListTheirConsultationsAndOpenTheirDetail() throws Exception {
        AskTest.askFree("13800000001", "第一个问题", 0);
        AskTest.askFree("13800000001", "第二个问题", 0);
        Activity mine = openFromMe("13800000001", R.id.activity_personal_myask_tv);
        ListView list = mine.findViewById(R.id.activity_myask_content_lv);
        // Footer views count in the adapter, so they are subtracted to count only the two
        // questions.
        waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        clickItem(mine, R.id.activity_myask_content_lv, 0);
        AskDetailActivity detail = next(mine);
        waitUntil(() -> detail.descView.getText().length() > 0);
        // Position 0 holds the question asked second, so the newest question comes first.
        assertEquals("第二个问题", detail.descView.getText().toString());
        // The detail was opened from the question list, not from a message, so it has no msgId.
        assertNull(detail.msgId);
        // No toast has been shown since login, so opening the detail raised no error.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
