/*
 * Resets a password through the forgot-password screen. A deliberately wrong code must fail, and
 * the code ApiServer reports must finish the screen. Afterwards tryLogIn proves the old password
 * is refused and logIn proves the new one works.
 */
package com.it.quicklawyer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.it.lawyer.R;
import com.it.quicklawyer.AppTestCase;
import com.it.quicklawyer.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

public class RetrieveTest extends AppTestCase {

    @Test
    public void aNewPasswordSetAfterTheCodeLogsInAndTheOldOneNoLonger() {
        LoginAcitivity login = launch(LoginAcitivity.class);
        click(login, R.id.activity_login_forgetpwd_tv);
        RetrieveActivity retrieve = next(login);
        type(retrieve, R.id.activity_retrieve_phone_et, "13800000002");
        click(retrieve, R.id.activity_retrieve_code_btn);
        waitForToast("发送成功,请注意查收！");
        String code = ApiServer.sentCode("13800000002");
        // Uses a code that cannot match the issued one: "111111" when it is "000000", and "000000"
        // otherwise.
        type(retrieve, R.id.activity_retrieve_code_et, "000000".equals(code) ? "111111" : "000000");
        type(retrieve, R.id.activity_retrieve_password_et, "newpw88");
        click(retrieve, R.id.activity_retrieve_change_btn);
        waitForToast("修改失败");
        type(retrieve, R.id.activity_retrieve_code_et, code);
        click(retrieve, R.id.activity_retrieve_change_btn);
        // The screen finishes only after the server accepts the change, so the success toast is
        // read after that.
        waitUntil(retrieve::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The old password must now get the server's wrong-password toast and leave nobody logged
        // in.
        tryLogIn("13800000002", "123456");
        waitForToast("密码错误");
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(logIn("13800000002", "newpw88") instanceof MainActivity);
    }
}
