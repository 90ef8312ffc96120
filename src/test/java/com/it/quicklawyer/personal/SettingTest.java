/*
 * Drives the settings screens reached from the Me page end to end, with the app talking to its
 * HTTP API, and checks both what each screen shows and what the server or session holds
 * afterwards. openSetting and changePassword carry the shared steps: logging in, opening settings,
 * following one row, and filling and submitting the password form. Most tests change server state
 * in one step and read it back in a later step, so the order of steps inside a test matters. The
 * version and rating tests change Robolectric's package manager or activity checking partway
 * through to reach a second branch of the same screen.
 */
package com.it.quicklawyer.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.it.lawyer.R;
import com.it.quicklawyer.AppTestCase;
import com.it.quicklawyer.MainActivity;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.domain.VersionBean;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

public class SettingTest extends AppTestCase {

    /** Logs in and opens Me → 设置 → the given row. */
    private static Activity openSetting(String userName, int rowId) {
        Activity settings = openFromMe(userName, R.id.activity_personal_setting_tv);
        click(settings, rowId);
        // The result is whatever activity the row click started; callers that need its members
        // cast it, and the cast fails if the row opens a different screen.
        return next(settings);
    }

    /**
     * The three fields are set again on each call, so one form can be resubmitted with new input,
     * as the validation test does; an empty string leaves a field blank.
     */
    private static void changePassword(Activity form, String old, String fresh, String again) {
        type(form, R.id.activity_change_pwd_oldpwd_et, old);
        type(form, R.id.activity_change_pwd_newpwd_et, fresh);
        type(form, R.id.activity_change_pwd_renewpwd_et, again);
        click(form, R.id.activity_change_pwd_ok_btn);
    }

    @Test
    public void anEditedProfileIsSavedAndShownOnTheMePage() throws Exception {
        PersonalActivity me = openMe("13800000001");
        click(me, R.id.activity_personal_setting_tv);
        Activity settings = next(me);
        click(settings, R.id.activity_setting_edit_tv);
        RegistOrChangeActivity edit = next(settings);
        assertEquals("张伟", text(edit, R.id.activity_regist_or_change_truename_et));
        assertEquals("北京市正义律师事务所", text(edit, R.id.activity_regist_or_change_company_et));

        // Picking a portrait updates the session's head image on its own, so the wait below holds
        // until that update has landed before any other field is touched.
        click(edit, R.id.activity_regist_or_change_portrait_iv);
        pickPicture(edit);
        waitUntil(() -> UserSession.getInstance().getUser().getHead_img().length() > 0);
        type(edit, R.id.activity_regist_or_change_truename_et, "张伟明");
        click(edit, R.id.activity_regist_or_change_years_tv);
        Activity years = next(edit);
        // Index 3 is the fourth cell of the years grid, which the assertion at the end expects to
        // be saved as "10年以上".
        clickItem(years, R.id.activity_years_content_gv, 3);
        click(years, R.id.activity_years_ok_btn);
        // Hands the years screen's result back to the edit form; without it the chosen years would
        // not reach the form before saving.
        returnResult(edit, years);
        click(edit, R.id.activity_regist_or_change_ok_btn);
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        UserBean user = UserSession.getInstance().getUser();
        assertEquals("张伟明", user.getFull_name());
        assertEquals("10年以上", user.getWork_years());
        // Reads the PersonalActivity opened at the start, so the Me page has to refresh its name
        // from the session without being reopened.
        assertEquals("张伟明", text(me, R.id.activity_personal_username_tv));
    }

    @Test
    public void thePasswordFormChecksItsFieldsAndTheServerTheOldPassword() {
        Activity form = openSetting("13800000001", R.id.activity_setting_change_tv);
        // The first four submissions each break one local rule in turn: empty old password, empty
        // new password, new equal to old, and a mismatched repeat. Their toasts are read at once,
        // with no wait, so these checks must happen before any request.
        changePassword(form, "", "abc123", "abc123");
        assertEquals("请填写原密码", ShadowToast.getTextOfLatestToast());
        changePassword(form, "123456", "", "");
        assertEquals("请填写新密码", ShadowToast.getTextOfLatestToast());
        changePassword(form, "123456", "123456", "123456");
        assertEquals("原密码与新密码不能相同", ShadowToast.getTextOfLatestToast());
        changePassword(form, "123456", "abc123", "abc124");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // This input passes every local check, so only the server can reject the wrong old
        // password; its toast arrives later, hence the wait, and the session stays logged in.
        changePassword(form, "111111", "abc123", "abc123");
        waitForToast("原密码错误");
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void aChangedPasswordLogsOutAndLogsInAfterwards() {
        Activity form = openSetting("13800000001", R.id.activity_setting_change_tv);
        changePassword(form, "123456", "abc123", "abc123");
        waitUntil(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
        // After logging out, the form must start the login screen; the activity is matched by
        // class name.
        assertEquals(LoginAcitivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Logging in with the new password proves the server stored it.
        assertTrue(logIn("13800000001", "abc123") instanceof MainActivity);
    }

    @Test
    public void feedbackIsSentAndClosesTheScreen() {
        Activity version = openSetting("13800000001", R.id.activity_setting_version_tv);
        click(version, R.id.activity_version_feedback_tv);
        Activity feedback = next(version);
        // Submitting with empty content is rejected locally, so no feedback reaches the server.
        click(feedback, R.id.activity_feedback_ok_btn);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The space and the ampersand check that the text is encoded so it reaches the server
        // unchanged.
        type(feedback, R.id.activity_feedback_content_et, "希望增加 语音&视频咨询");
        click(feedback, R.id.activity_feedback_ok_btn);
        waitUntil(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // Index 0 is the first feedback the server received, which here can only be this one.
        assertEquals("希望增加 语音&视频咨询", ApiServer.suggestions().get(0).getString("content"));
    }

    @Test
    public void theVersionPageOffersANewerVersionOrSaysItIsTheLatest() {
        VersionActivity version = (VersionActivity) openSetting("13800000001", R.id.activity_setting_version_tv);
        assertEquals("V 1.0", text(version, R.id.activity_version_version_tv));
        click(version, R.id.activity_version_update_tv);
        // The update check answers asynchronously, so the test waits for the dialog before
        // inspecting it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1", ((android.widget.TextView) dialog.findViewById(R.id.dialog_update_title_tv)).getText().toString());
        // For an update that is not forced, the left (ignore) button stays visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_update_left_tv).getVisibility());
        // The right button opens the download link as an ACTION_VIEW intent from the version
        // activity.
        dialog.findViewById(R.id.dialog_update_right_tv).performClick();
        Intent link = shadowOf(version).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://api.lawapp.example/download/app.apk", link.getDataString());

        // Raising the installed versionName to 1.1 leaves the server nothing newer to offer, so
        // the second check must end in the "latest version" toast instead of a dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1";
        click(version, R.id.activity_version_update_tv);
        waitForToast("已经是最新版本");
    }

    @Test
    public void aForcedUpdateHasNoIgnoreButtonAndCannotBeDismissed() {
        VersionActivity version = (VersionActivity) openSetting("13800000001", R.id.activity_setting_version_tv);
        VersionBean bean = new VersionBean();
        bean.setForce_update("1");
        bean.setTitle("必须更新");
        // The dialog is shown directly from a bean with force_update "1", so no network answer is
        // involved.
        version.showUpdateDialog(bean);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_update_left_tv).getVisibility());
        // Back must not close a forced update dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void thePushToggleSendsTheOppositeAndFlipsBothWays() {
        SettingActivity settings = (SettingActivity) openFromMe("13800000001", R.id.activity_personal_setting_tv);
        // The toggle starts selected, matching a push status of "1"; each click sends the opposite
        // value, and the session follows once the server confirms.
        assertTrue(settings.pushToggle.isSelected());
        click(settings, R.id.activity_setting_stop_rl);
        waitForToast("设置成功");
        assertFalse(settings.pushToggle.isSelected());
        assertEquals("0", UserSession.getInstance().getUser().getPush_status());
        // Clearing the toast before the second click stops the next wait from matching the toast
        // left by the first click.
        ShadowToast.reset();
        click(settings, R.id.activity_setting_stop_rl);
        waitForToast("设置成功");
        assertTrue(settings.pushToggle.isSelected());
        assertEquals("1", UserSession.getInstance().getUser().getPush_status());
    }

    @Test
    public void theLawPageIsLoadedAndRatingHandsAMarketLinkOrSaysThereIsNone() {
        Activity law = openSetting("13800000001", R.id.activity_setting_lawyer_tv);
        WebView page = law.findViewById(R.id.activity_law_provision_content_wb);
        assertEquals("http://api.lawapp.example/index.php?r=apiUser/law", shadowOf(page).getLastLoadedUrl());

        // SettingActivity is launched directly, without the Me page, only to reach its rating row.
        Activity settings = launch(SettingActivity.class);
        click(settings, R.id.activity_setting_support_tv);
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.it.lawyer", market.getDataString());
        // A market activity resolves by default, so the app must not fall back to its "no market
        // found" toast.
        assertFalse("未找到任何市场".equals(ShadowToast.getTextOfLatestToast()));

        // With activity checking on, Robolectric makes startActivity throw when no activity
        // resolves the intent, which drives the app into its "no market found" branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(settings, R.id.activity_setting_support_tv);
        assertEquals("未找到任何市场", ShadowToast.getTextOfLatestToast());
    }
}
