package com.it.quicklawyer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.it.lawyer.R;
import com.it.quicklawyer.AppTestCase;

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
    public void wrongPasswordShowsTheServersMessage() {
        LoginAcitivity login = launch(LoginAcitivity.class);
        type(login, R.id.activity_login_phone_et, "13800000001");
        type(login, R.id.activity_login_password_et, "654321");
        click(login, R.id.activity_login_login_btn);
        waitForToast("密码错误");
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }
}
