/*
 * Covers the Me page: its counts and profile text for a logged-in lawyer, the screen each row
 * opens, the rows that send a logged-out user to login, portrait upload, the update dialog, push
 * tag binding and push-notification routing. opened reads the class name of the activity a click
 * started, so each call needs exactly one click before it. One test hands the list callbacks an
 * empty JSON array directly to see how each screen treats an empty answer.
 */
package com.it.quicklawyer.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.AppTestCase;
import com.it.quicklawyer.ask.AskTest;
import com.it.quicklawyer.ask.UnDoneAskReplyActivity;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.msg.SystemNotifyActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class PersonalTest extends AppTestCase {

    /**
     * Takes the started activity off the shadow's queue, so two clicks between calls would leave
     * the earlier one behind.
     */
    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMePageShowsTheProfileCountsAndOpensItsRows() throws Exception {
        AskTest.askFree("13800000001", "欠条怎么写", 0);
        PersonalActivity me = openMe("13800000002");
        // Both the pending count and the unread dot load asynchronously, so the test waits for
        // both before reading them.
        waitUntil(() -> me.undoneCountText.getVisibility() == View.VISIBLE && me.unreadMsgView.getVisibility() == View.VISIBLE);
        assertEquals("1", me.undoneCountText.getText().toString());
        assertEquals("王芳", text(me, R.id.activity_personal_username_tv));
        assertEquals(View.VISIBLE, me.findViewById(R.id.activity_personal_location_tv).getVisibility());
        assertEquals("北京,朝阳区", text(me, R.id.activity_personal_location_tv));

        // rows and screens are parallel arrays: the click at index i must open the class named at
        // index i.
        int[] rows = {R.id.activity_personal_pending_tv, R.id.activity_personal_processed_tv, R.id.activity_personal_myarticle_tv,
                R.id.activity_personal_setting_tv, R.id.personal_msg_layout};
        String[] screens = {"ask.UnDoneAskActivity", "ask.DoneAskActivity", "personal.CollectArticleActivity",
                "personal.SettingActivity", "msg.MsgActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(me, rows[i]);
            assertEquals("com.it.quicklawyer." + screens[i], opened(me));
        }
    }

    @Test
    public void anEmptyAnswerEmptiesTheMePagesListsAndLeavesTheAreaPickerAsItWas() throws Exception {
        AskTest.askFree("13800000001", "欠条怎么写", 0);
        CollectLawyerActivity lawyers = (CollectLawyerActivity) openFromMe("13800000001", R.id.activity_personal_mylawyer_tv);
        waitUntil(() -> lawyers.adapter.getCount() == 3);
        // An empty array given to the lawyer-list callback clears the list; the question list
        // behaves the same.
        new CollectLawyerCallback(lawyers, true).onSuccess("[]");
        assertEquals(0, lawyers.adapter.getCount());
        MyaskActivity mine = launch(MyaskActivity.class);
        waitUntil(() -> mine.adapter.getCount() == 1);
        new MyaskRefreshCallback(mine, true).onSuccess("[]");
        assertEquals(0, mine.adapter.getCount());

        AreasActivity areas = launch(AreasActivity.class);
        waitUntil(() -> areas.provinceAdapter.getCount() > 0);
        int provinces = areas.provinceAdapter.getCount();
        // The area callback keeps the provinces it already has when given an empty array.
        new AreaListCallback(areas).onSuccess("[]");
        assertEquals(provinces, areas.provinceAdapter.getCount());
    }

    @Test
    public void aLawyerRowReusedForALawyerWithoutPortraitShowsTheDefaultPortrait() {
        CollectLawyerActivity lawyers = (CollectLawyerActivity) openFromMe("13800000001", R.id.activity_personal_mylawyer_tv);
        waitUntil(() -> lawyers.adapter.getCount() == 3);
        // Row 0 gets a portrait URL and the test waits until it replaces the default picture.
        lawyers.adapter.getData().get(0).setHead_img("http://api.lawapp.example/static/cover1.png");
        View row = lawyers.adapter.getView(0, null, lawyers.listView);
        ImageView portrait = row.findViewById(R.id.item_clawyer_portrait_iv);
        waitUntil(() -> shadowOf(portrait.getDrawable()).getCreatedFromResId() != R.drawable.icon_user_default);
        // Reusing that same view for row 1, which has no portrait, must put the default back
        // rather than keep row 0's picture.
        lawyers.adapter.getView(1, row, lawyers.listView);
        assertEquals(R.drawable.icon_user_default, shadowOf(portrait.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void loggedOutTheMePageSaysSoAndItsAccountRowsOpenLogin() {
        PersonalActivity me = launch(PersonalActivity.class);
        assertEquals("未登录", text(me, R.id.activity_personal_username_tv));
        // Each of these rows opens login when nobody is logged in, including the portrait.
        for (int row : new int[] {R.id.activity_personal_pending_tv, R.id.activity_personal_processed_tv,
                R.id.activity_personal_myarticle_tv, R.id.activity_personal_myask_tv, R.id.activity_personal_portrait_iv}) {
            click(me, row);
            assertEquals(LoginAcitivity.class.getName(), opened(me));
        }
    }

    @Test
    public void aNewPortraitIsUploadedShownAndKept() throws Exception {
        PersonalActivity me = openMe("13800000001");
        click(me, R.id.activity_personal_portrait_iv);
        pickPicture(me);
        // The new head image is a server upload URL, stored on the session's user once the upload
        // succeeds.
        waitUntil(() -> UserSession.getInstance().getUser().getHead_img().startsWith("http://api.lawapp.example/upload/"));
        UserBean uploaded = UserSession.getInstance().getUser();

        launch(PersonalActivity.class);
        // Reopening the Me page loads a new user object; it must keep the uploaded head image.
        waitUntil(() -> UserSession.getInstance().getUser() != uploaded);
        assertEquals(uploaded.getHead_img(), UserSession.getInstance().getUser().getHead_img());
    }

    @Test
    public void onOpeningTheMePageOffersTheNewerVersionWhoseUpdateOpensItsLink() {
        PersonalActivity me = openMe("13800000001");
        // The update check answers asynchronously, so the test waits for the dialog to appear.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("1. 优化咨询列表加载速度\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.dialog_update_content_tv)).getText().toString());
        // The right button opens the download link as an ACTION_VIEW intent.
        dialog.findViewById(R.id.dialog_update_right_tv).performClick();
        Intent link = shadowOf(me).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://api.lawapp.example/download/app.apk", link.getDataString());
    }

    @Test
    public void onOpeningTheMePageBindsThePushTag() {
        openMe("13800000001");
        // Binding succeeds only when the push library reports it, so the test waits for that log
        // line.
        waitUntil(() -> ShadowLog.getLogsForTag("LogUtil").stream().anyMatch(log -> log.msg.equals("Set tag and alias success")));
    }

    @Test
    public void anOpenedPushNotificationOpensTheSystemNoticeOrTheConsultationReply() {
        logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.it.lawyer")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"\",\"type\":\"1\",\"msgid\":\"1\"}"));
        // Idling the main looper lets the broadcast receiver run and start the Me page.
        shadowOf(Looper.getMainLooper()).idle();
        PersonalActivity me = start(shadowOf(app).getNextStartedActivity());
        SystemNotifyActivity notice = next(me);
        waitUntil(() -> text(notice, R.id.desc).startsWith("欢迎加入快问律师平台"));
        // Type "1" opens the system notice, and its msgid "1" is sent in the read-state broadcast.
        waitUntil(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(sent ->
                "ACTION_UPDATE_MSG_READ_STATE".equals(sent.getAction()) && "1".equals(sent.getStringExtra("EXTRA_MSG_ID"))));

        // Type "2" opens the consultation reply screen with the payload's id as consult id and
        // msgid as message id.
        me.onNewIntent(new Intent().putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"4\",\"type\":\"2\",\"msgid\":\"9\"}"));
        Intent opened = shadowOf(me).getNextStartedActivity();
        assertEquals(UnDoneAskReplyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("EXTRA_CONSULT_ID"));
        assertEquals("9", opened.getStringExtra("EXTRA_MSG_ID"));
    }
}
