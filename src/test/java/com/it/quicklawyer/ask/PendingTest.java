/*
 * Drives the lawyer's pending-question flow from one end to the other. An asker posts a free
 * question through AskTest.askFree, a lawyer account opens its pending list, opens a row's reply
 * screen and answers it. The tests then check the processed list, the asker's messages, replies to
 * comments and the picture viewer. openPending, openRow and answer are public and static so other
 * test classes can chain them in that order. Each one waits on something visible before it
 * returns, because the server answers asynchronously.
 */
package com.it.quicklawyer.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.it.lawyer.R;
import com.it.quicklawyer.AppTestCase;
import com.it.quicklawyer.domain.CommentBean;
import com.it.quicklawyer.personal.PersonalActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class PendingTest extends AppTestCase {

    /** Logs in and opens Me → 未处理, once its list has answered. */
    public static UnDoneAskActivity openPending(String userName) {
        UnDoneAskActivity pending = (UnDoneAskActivity) openFromMe(userName, R.id.activity_personal_pending_tv);
        // The wait ends on either outcome: a filled adapter or a visible empty view. A lawyer with
        // no pending questions therefore returns too, where waiting for count > 0 alone would
        // hang.
        waitUntil(() -> pending.adapter.getCount() > 0 || pending.emptyView.getVisibility() == View.VISIBLE);
        return pending;
    }

    /**
     * Taps a list row and waits until the reply screen has its toUserId, which is only known once
     * the question's detail has loaded. Callers that answer straight away depend on that wait.
     */
    public static UnDoneAskReplyActivity openRow(UnDoneAskActivity pending, int row) {
        clickItem(pending, R.id.listView, row);
        UnDoneAskReplyActivity reply = next(pending);
        waitUntil(() -> reply.toUserId != null);
        return reply;
    }

    /**
     * Types the answer, sends it and returns only after the success toast. A caller can then check
     * the processed list or the asker's messages without racing the request.
     */
    public static void answer(UnDoneAskReplyActivity reply, String text) {
        type(reply, R.id.popup_reply_et, text);
        click(reply, R.id.popup_reply_tv);
        waitForToast("回复成功");
    }

    @Test
    public void pendingQuestionsWaitForTheLawyerAndOpenTheReplyScreen() throws Exception {
        // Runs before any question exists, so this lawyer's pending list must end on its empty
        // view.
        UnDoneAskActivity none = openPending("13800000002");
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());

        // One new question leaves exactly one pending row for the same lawyer, and the empty view
        // is hidden.
        AskTest.askFree("13800000001", "离婚后孩子归谁", 0);
        UnDoneAskActivity pending = openPending("13800000002");
        assertEquals(1, pending.adapter.getCount());
        assertEquals(View.GONE, pending.emptyView.getVisibility());
        UnDoneAskReplyActivity reply = openRow(pending, 0);
        assertEquals("张律师", text(reply, R.id.name));
        assertEquals("离婚后孩子归谁", text(reply, R.id.desc));
    }

    @Test
    public void anAnswerMovesTheQuestionToProcessedAndLeavesTheAskerAMessage() throws Exception {
        AskTest.askFree("13800000001", "工伤怎么认定", 1);
        UnDoneAskReplyActivity reply = openRow(openPending("13800000002"), 0);
        // Sending with the field still empty must stop at a prompt toast, checked before the real
        // answer is typed.
        click(reply, R.id.popup_reply_tv);
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        answer(reply, "可以申请工伤认定 带上证据");
        // A successful answer makes the reply screen start the Me page.
        assertEquals(PersonalActivity.class.getName(), shadowOf(reply).getNextStartedActivity().getComponent().getClassName());

        // The answered question leaves this lawyer's pending list and shows up once on the
        // processed list.
        assertEquals(0, openPending("13800000002").adapter.getCount());
        DoneAskActivity done = (DoneAskActivity) openFromMe("13800000002", R.id.activity_personal_processed_tv);
        waitUntil(() -> done.adapter.getCount() == 1);
        assertEquals("工伤怎么认定", done.adapter.getData().get(0).getContent());

        Activity messages = openFromMe("13800000001", R.id.personal_msg_layout);
        // Waits for more than one row because the answer's message joins at least one other entry.
        // The assertion then expects the answer's title at position 0, the newest.
        waitUntil(() -> ((android.widget.ListView) messages.findViewById(R.id.listView)).getAdapter().getCount() > 1);
        assertEquals("王律师回复了您", ((com.it.quicklawyer.domain.MsgBean) ((android.widget.ListView) messages.findViewById(R.id.listView)).getItemAtPosition(0)).getMsgtitle());
    }

    @Test
    public void aTappedCommentBecomesTheReplysAddresseeAndTheReplyIsListed() throws Exception {
        AskTest.askFree("13800000001", "合同违约金过高", 0);
        // Two different lawyer accounts answer the same question, so the detail screen later holds
        // two replies to pick an addressee from.
        answer(openRow(openPending("13800000002"), 0), "可以请求调整");
        answer(openRow(openPending("13800000003"), 0), "看合同约定");
        DoneAskActivity done = (DoneAskActivity) openFromMe("13800000002", R.id.activity_personal_processed_tv);
        waitUntil(() -> done.adapter.getCount() == 1);
        clickItem(done, R.id.listView, 0);
        DoneAskDetailActivity detail = next(done);
        waitUntil(() -> detail.replyAdapter.getCount() == 2 && detail.descText.length() > 0);
        assertEquals("合同违约金过高", detail.descText.getText().toString());

        click(detail, R.id.popup_reply_tv);
        // Sending before any row is picked shows a toast asking for an addressee.
        assertEquals("请选择回复的人", ShadowToast.getTextOfLatestToast());
        clickItem(detail, R.id.listView, 1);
        // Tapping position 1 leaves toUid null. Tapping position 2, the later reply from account
        // 3, sets toUid to "3" and puts that lawyer's name in the input hint.
        assertEquals(null, detail.toUid);
        clickItem(detail, R.id.listView, 2);
        assertEquals("3", detail.toUid);
        assertEquals("回复 李律师", ((EditText) detail.findViewById(R.id.popup_reply_et)).getHint().toString());
        type(detail, R.id.popup_reply_et, "同意");
        click(detail, R.id.popup_reply_tv);
        waitForToast("回复评论成功");
        // The sent comment is appended as the third reply and carries the addressee's name picked
        // above.
        waitUntil(() -> detail.replyAdapter.getCount() == 3);
        CommentBean last = detail.replyAdapter.getData().get(2);
        assertEquals("同意", last.getComment());
        assertEquals("李律师", last.getTo_user_name());
    }

    @Test
    public void aPictureOpensFullScreenPagesClosesAndSaves() throws Exception {
        AskTest.askFree("13800000001", "房屋漏水", 2);
        UnDoneAskReplyActivity reply = openRow(openPending("13800000002"), 0);
        // The 2 passed to askFree is matched here by two grid items. Tapping item 1 must open the
        // viewer already on page 1.
        waitUntil(() -> reply.adapter.getCount() == 2);
        clickItem(reply, R.id.gridView, 1);
        ImageActivity viewer = next(reply);
        ViewPager pager = viewer.findViewById(R.id.activity_image_content_vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        viewer.imageViews.get(0).performLongClick();
        // A long press offers a confirm dialog, and confirming saves the picture.
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.sure_tv).performClick();
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("图片已经保存到："));
        // The toast carries the saved path after its fixed prefix; cutting the prefix off gives a
        // file that must exist.
        assertTrue(new File(saved.substring("图片已经保存到：".length())).exists());
        assertTrue(!viewer.isFinishing());
        // A single tap on a page closes the viewer.
        viewer.imageViews.get(0).performClick();
        assertTrue(viewer.isFinishing());
        // Runs whatever is still queued on the main looper so the finishing viewer's posted work
        // completes inside this test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
