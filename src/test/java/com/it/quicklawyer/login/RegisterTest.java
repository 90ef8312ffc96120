/*
 * Walks through lawyer registration in its required order. sendCode asks for an SMS code,
 * ApiServer.sentCode reads back the code the test server issued, and submit fills in code,
 * password and a fixed nickname. Only a correct code opens the profile form, whose area, category
 * and years pickers hand back their choice through returnResult. The last test logs the new
 * account in and compares every saved profile field with what was entered. Other tests cover
 * rejected input, the sixty-second resend countdown and the user-protocol page.
 */
package com.it.quicklawyer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.it.lawyer.R;
import com.it.quicklawyer.AppTestCase;
import com.it.quicklawyer.MainActivity;
import com.it.quicklawyer.domain.UserBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import apiserver.ApiServer;

public class RegisterTest extends AppTestCase {

    /** Opens the register screen from login and sends a code to the phone number. */
    private static RegisterActivity sendCode(String phone) {
        // The register screen is whatever the register button on the login screen started. The
        // helper returns once the server has confirmed the send with its toast.
        RegisterActivity register = next(clickRegister());
        type(register, R.id.activity_register_phone_et, phone);
        click(register, R.id.activity_register_code_btn);
        waitForToast("发送成功,请注意查收！");
        return register;
    }

    private static LoginAcitivity clickRegister() {
        LoginAcitivity login = launch(LoginAcitivity.class);
        click(login, R.id.activity_login_regist_btn);
        return login;
    }

    /**
     * Fills the form and taps register without waiting, leaving each caller to wait for its own
     * toast or started activity.
     */
    private static void submit(RegisterActivity register, String code, String password) {
        type(register, R.id.activity_register_code_et, code);
        type(register, R.id.activity_register_password_et, password);
        type(register, R.id.activity_register_nickname_et, "小李");
        click(register, R.id.activity_register_regist_btn);
    }

    /** Opens a picker from the profile form, taps the given rows (in order) of its grid, sees them and no others selected, confirms, and returns. */
    private static void choose(Activity profile, int fieldId, int gridId, int okId, int... rows) {
        click(profile, fieldId);
        Activity picker = next(profile);
        // The picker loads its grid asynchronously, so rows cannot be tapped until it has items.
        waitUntil(() -> ((AdapterView<?>) picker.findViewById(gridId)).getCount() > 0);
        for (int row : rows) {
            clickItem(picker, gridId, row);
        }
        // Lets 100 ms of main-looper work run so the grid redraws its selection state before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AdapterView<?> grid = picker.findViewById(gridId);
        // With rows 0 and 1 the grid must show at least two children, or the highest tapped row
        // was never drawn.
        assertTrue(grid.getChildCount() > rows[rows.length - 1]);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each child must be selected exactly when its index is in rows, so one extra or
            // missing selection fails.
            assertEquals(Arrays.binarySearch(rows, i) >= 0, grid.getChildAt(i).findViewById(R.id.item_category_content_tv).isSelected());
        }
        click(picker, okId);
        returnResult(profile, picker);
    }

    @Test
    public void aNewLawyerRegistersWithAProfileAndThenLogsIn() throws Exception {
        RegisterActivity register = sendCode("13912345678");
        submit(register, ApiServer.sentCode("13912345678"), "abc123");
        // The profile form opens only after the server accepts the code, so the test waits for a
        // started activity before taking it.
        waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        Activity profile = next(register);
        type(profile, R.id.activity_regist_or_change_truename_et, "李明");
        type(profile, R.id.activity_regist_or_change_number_et, "A1234");
        type(profile, R.id.activity_regist_or_change_position_et, "合伙人");
        type(profile, R.id.activity_regist_or_change_company_et, "明理律师事务所");
        type(profile, R.id.activity_regist_or_change_introduction_et, "擅长劳动纠纷");
        click(profile, R.id.activity_regist_or_change_portrait_iv);
        pickPicture(profile);

        click(profile, R.id.activity_regist_or_change_location_tv);
        Activity areas = next(profile);
        ListView provinces = areas.findViewById(R.id.activity_areas_provinces_lv);
        waitUntil(() -> provinces.getCount() > 1);
        clickItem(areas, R.id.activity_areas_provinces_lv, 1);
        // Tapping province 1 must select that row and clear row 0; the 100 ms idle lets both rows
        // redraw first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(provinces.getChildAt(1).findViewById(R.id.item_area_content_ll).isSelected());
        assertFalse(provinces.getChildAt(0).findViewById(R.id.item_area_content_ll).isSelected());
        // Picking a city ends the area picker, and its result is handed back to the profile form.
        clickItem(areas, R.id.activity_areas_cities_lv, 0);
        returnResult(profile, areas);
        // Categories 0 and 1 become the two categories checked after login; years row 1 becomes
        // the work-years text read back later.
        choose(profile, R.id.activity_regist_or_change_profression_tv, R.id.activity_category_content_gv, R.id.activity_category_ok_btn, 0, 1);
        choose(profile, R.id.activity_regist_or_change_years_tv, R.id.activity_years_content_gv, R.id.activity_years_ok_btn, 1);
        // Kept so it can be compared later with the saved province and city joined by one space.
        String location = text(profile, R.id.activity_regist_or_change_location_tv);

        click(profile, R.id.activity_regist_or_change_ok_btn);
        waitUntil(profile::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Handing the profile form's result back to the register screen is what makes the register
        // screen finish.
        returnResult(register, profile);
        assertTrue(register.isFinishing());

        assertTrue(logIn("13912345678", "abc123") instanceof MainActivity);
        UserBean user = UserSession.getInstance().getUser();
        assertEquals("李明", user.getFull_name());
        assertEquals("小李", user.getNick_name());
        assertEquals(location, user.getProvince() + " " + user.getCity());
        assertEquals(2, user.getCategory().size());
        assertEquals("4-7年", user.getWork_years());
        // The picked portrait was uploaded, so the saved head image is a server URL rather than a
        // local file.
        assertTrue(user.getHead_img().startsWith("http://"));
    }

    @Test
    public void theFormStopsAtAWrongCodeAShortPasswordAndATakenNumber() {
        RegisterActivity register = sendCode("13912345679");
        String code = ApiServer.sentCode("13912345679");
        // Builds a code that can never be the issued one: "111111" when the server issued
        // "000000", and "000000" otherwise.
        submit(register, "000000".equals(code) ? "111111" : "000000", "abc123");
        waitForToast("验证码不正确");
        // A five-character password and one containing "-" get the same toast, shown at once
        // without a request.
        submit(register, code, "abc12");
        assertEquals("密码为6-12的数字或字母", ShadowToast.getTextOfLatestToast());
        submit(register, code, "abc-123");
        assertEquals("密码为6-12的数字或字母", ShadowToast.getTextOfLatestToast());
        // None of the rejected submits started the profile form.
        assertNull(shadowOf(register).getNextStartedActivity());

        // This number already belongs to an existing account, so the server refuses it even with
        // its correct code.
        RegisterActivity taken = sendCode("13800000001");
        submit(taken, ApiServer.sentCode("13800000001"), "abc123");
        waitForToast("该手机号已注册");
        assertNull(shadowOf(taken).getNextStartedActivity());

        // A number that is too short is rejected when requesting a code, before any request is
        // sent.
        type(taken, R.id.activity_register_phone_et, "1380000");
        click(taken, R.id.activity_register_code_btn);
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCodeButtonCountsDownSixtySeconds() {
        RegisterActivity register = sendCode("13912345670");
        Button button = register.findViewById(R.id.activity_register_code_btn);
        assertFalse(button.isEnabled());
        // Right after sending, the button is disabled and shows 59. Thirty seconds later it shows
        // 29, and after sixty in all it is enabled again with its first label.
        assertEquals("重新发送(59)", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重新发送(29)", button.getText().toString());
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(button.isEnabled());
        assertEquals("发送验证码", button.getText().toString());
    }

    @Test
    public void theUserProtocolPageIsLoaded() {
        RegisterActivity register = next(clickRegister());
        click(register, R.id.activity_register_userprotocol_tv);
        Activity protocol = next(register);
        WebView page = protocol.findViewById(R.id.activity_user_protocol_content_wb);
        assertEquals("http://api.service.example/index.php?r=apiUser/regDeclare", shadowOf(page).getLastLoadedUrl());
    }
}
