/*
 * Checks login and logout through the real screens, with UserSession holding the login state and
 * toasts and started activities showing each outcome. The logout test then sets the first-run flag
 * to false in SpUtil before restarting the app through StartTest.startApp. The start path must
 * then land on the login screen, because nobody is logged in any more.
 */
package com.it.quicklawyer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.it.lawyer.R;
import com.it.quicklawyer.AppTestCase;
import com.it.quicklawyer.StartTest;

import com.loser.framework.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    @Test
    public void rightPasswordLogsInAndSavesTheLogin() {
        logIn("13800000001", "123456");
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("13800000001", UserSession.getInstance().getUser().getUser_name());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsStopWithTheirOwnToasts() {
        LoginAcitivity login = launch(LoginAcitivity.class);
        // Empty fields are checked in order, phone number first and then password, each with its
        // own toast. No activity is started at either stop.
        click(login, R.id.activity_login_login_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.activity_login_phone_et, "13800000001");
        click(login, R.id.activity_login_login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loggingOutInSettingsClearsTheLoginAndShowsLogin() {
        Activity personal = openMe("13800000001");
        click(personal, R.id.activity_personal_setting_tv);
        Activity settings = next(personal);
        // Logging out must clear UserSession, finish the settings screen and make the login screen
        // the next activity after the Me page.
        click(settings, R.id.activity_setting_logout_btn);
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
        assertTrue(next(personal) instanceof LoginAcitivity);
        // Without this flag set to false the restart would take the first-run path instead of the
        // login decision checked here.
        SpUtil.getInstance().putBoolean(SpUtil.SpTag.IS_FIRST_RUN, false);
        assertTrue(StartTest.startApp() instanceof LoginAcitivity);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // tryLogIn does not require success the way logIn does. The server's error toast can
        // therefore be awaited while the login screen stays open.
        LoginAcitivity login = tryLogIn("13800000001", "654321");
        waitForToast("密码错误");
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }
}
