/*
 * Drives MainActivity, the tab host reached after logging in, through its four tabs and the back
 * key. It also checks that a later app start with a saved session goes straight to the tabs.
 */
package com.it.quicklawyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.it.lawyer.R;
import com.it.quicklawyer.ask.AskActivity;
import com.it.quicklawyer.msg.MsgActivity;
import com.it.quicklawyer.personal.PersonalActivity;
import com.it.quicklawyer.subject.SubjectActivity;
import com.loser.framework.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainTabsTest extends AppTestCase {

    /**
     * Sends a full press, key down then key up, through dispatchKeyEvent, so the activity sees the
     * back key as a device delivers it.
     */
    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void eachTabShowsItsPageAndBackReturnsToAskThenExitsOnTheSecondBack() {
        MainActivity main = (MainActivity) logIn("13800000001", "123456");
        assertTrue(main.getCurrentActivity() instanceof AskActivity);
        click(main, R.id.msgTab);
        assertTrue(main.getCurrentActivity() instanceof MsgActivity);
        click(main, R.id.subjectTab);
        assertTrue(main.getCurrentActivity() instanceof SubjectActivity);
        click(main, R.id.personalTab);
        assertTrue(main.getCurrentActivity() instanceof PersonalActivity);
        assertTrue(main.findViewById(R.id.personalTab).isSelected());

        // From another tab, the first back press returns to the Ask tab and does not close the
        // host.
        back(main);
        assertTrue(main.getCurrentActivity() instanceof AskActivity);
        assertFalse(main.isFinishing());
        // On the Ask tab, the first press only shows the exit prompt toast, and the next press
        // finishes the activity.
        back(main);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLaterStartWhenLoggedInGoesToTheMainTabs() {
        logIn("13800000001", "123456");
        // Clears the first-run flag so the splash skips the guide; the login above gives startApp
        // a session to find.
        SpUtil.getInstance().putBoolean(SpUtil.SpTag.IS_FIRST_RUN, false);
        assertTrue(StartTest.startApp() instanceof MainActivity);
    }
}
