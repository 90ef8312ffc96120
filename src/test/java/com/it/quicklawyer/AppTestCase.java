package com.it.quicklawyer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.personal.PersonalActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Runs the app under Robolectric against the API server stand-in, started as the start command
 * starts it and reseeded before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startServer() {
        ApiServer.start();
        ApiServer.reset();
    }

    /** Idles the main looper, where HTTP answers arrive, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Creates, starts and resumes the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the screen that the given one started last. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return start(intent);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and opens the Me tab, waiting until it has loaded the profile, as a user would see it. */
    public static PersonalActivity openMe(String userName) {
        MainActivity main = (MainActivity) logIn(userName, "123456");
        UserBean loggedIn = UserSession.getInstance().getUser();
        click(main, R.id.personalTab);
        waitUntil(() -> UserSession.getInstance().getUser() != loggedIn);
        return (PersonalActivity) main.getCurrentActivity();
    }

    /** Logs in and opens a row of the Me page. */
    public static Activity openFromMe(String userName, int rowId) {
        PersonalActivity personal = openMe(userName);
        click(personal, rowId);
        return next(personal);
    }

    /** Hands the result of a screen opened for one back to the screen that opened it. */
    public static void returnResult(Activity opener, Activity opened) {
        assertTrue("the screen did not close", opened.isFinishing());
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(),
                shadowOf(opened).getResultIntent());
    }

    /** Picks a picture for the screen that just asked for one, through the system gallery. */
    public static void pickPicture(Activity opener) throws IOException {
        Activity picker = next(opener);
        File picture = File.createTempFile("picked", ".png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        returnResult(opener, picker);
    }

    /** Logs in through the login screen, as a user does, and returns the screen it opens. */
    public static Activity logIn(String userName, String password) {
        LoginAcitivity login = tryLogIn(userName, password);
        waitUntil(login::isFinishing);
        return next(login);
    }

    /** Types the account into a new login screen and taps 登录. */
    public static LoginAcitivity tryLogIn(String userName, String password) {
        LoginAcitivity login = launch(LoginAcitivity.class);
        type(login, R.id.activity_login_phone_et, userName);
        type(login, R.id.activity_login_password_et, password);
        click(login, R.id.activity_login_login_btn);
        return login;
    }

    /** Taps a row of a list or grid, the position counting any header rows. */
    public static void clickItem(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
