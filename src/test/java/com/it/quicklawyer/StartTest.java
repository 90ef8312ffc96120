/*
 * Starts the app from SplashActivity with no saved state and follows the first-run path through
 * the three guide pages to login. It then checks that a second start skips the guide.
 */
package com.it.quicklawyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.it.lawyer.R;
import com.it.quicklawyer.login.LoginAcitivity;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTestCase {

    public static Activity startApp() {
        SplashActivity splash = launch(SplashActivity.class);
        // Advances 1.5 s of looper time so the splash's delayed start of the next screen fires;
        // next then opens that screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return next(splash);
    }

    @Test
    public void firstRunShowsTheGuideThenLoginAndLaterRunsGoStraightToLogin() {
        GuideActivity guide = (GuideActivity) startApp();
        ViewPager pager = guide.findViewById(R.id.activity_guide_content_vp);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View enter = null;
        // The pager keeps several pages attached, so the enter button is found as the visible one
        // among their children.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.item_guide_tv);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        enter.performClick();
        assertTrue(next(guide) instanceof LoginAcitivity);

        assertTrue(startApp() instanceof LoginAcitivity);
    }
}
