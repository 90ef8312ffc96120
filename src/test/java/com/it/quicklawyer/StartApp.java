/*
 * Plays the app end to end in one Robolectric test. start keeps a stack of screens: settle pushes
 * each activity the application starts and pops finished ones, and find looks ids up on the top
 * screen, searching the selected tab first when that screen is an ActivityGroup.
 * restorePreferences runs before the first screen is built and savePreferences runs after the
 * screenshot, so a step that throws leaves the saved file as it was.
 */
package com.it.quicklawyer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import apiserver.ApiServer;

/**
 * The start command (outside the default test run): starts the API server stand-in on loopback,
 * launches the app as Android does (QuickApp, then the launcher SplashActivity), lets the splash
 * delay pass and follows the screens it opens, plays the steps given as -Dsteps
 * ("click:ID;type:ID=text;swipe:PAGER_ID", ids by resource name), then prints the screen reached with its visible
 * texts and writes it to target/screen.png. The app's preferences are kept in target/app-data
 * from one start to the next, as a device keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Holds one serialized map per preference file name, each with that file's key-value pairs.
     */
    private static final File STATE = new File("target/app-data/preferences.ser");
    private static final String[] PREFERENCES = {"config", "framework"};
    /**
     * The top of the stack is the screen that steps act on; settle never pops the bottom entry,
     * the splash.
     */
    private final Deque<Activity> screens = new ArrayDeque<Activity>();

    @Test
    public void start() throws Exception {
        ApiServer.start();
        restorePreferences();
        screens.push(Robolectric.buildActivity(SplashActivity.class).setup().get());
        settle();
        // An absent steps property splits into one empty step, which is skipped.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            // Splits only at the first colon, so "type:edit=a:b" gives the action "type" and the
            // rest "edit=a:b"; a step with no colon leaves one element, and the next line throws.
            String[] action = step.split(":", 2);
            // Splits only at the first equals sign, so typed text may itself hold '='; click and
            // swipe read only target[0].
            String[] target = action[1].split("=", 2);
            View view = find(target[0]);
            // Any action name other than type or swipe is treated as a click.
            if (action[0].equals("type")) {
                ((TextView) view).setText(target[1]);
            } else if (action[0].equals("swipe")) {
                ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1);
            } else {
                view.performClick();
            }
            settle();
        }
        Activity screen = screens.peek();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
        View root = screen.getWindow().getDecorView();
        // The bitmap is sized from the decor view's laid-out width and height; NATIVE graphics
        // mode lets draw render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        savePreferences();
    }

    /** Lets two seconds pass (splash delay, server answers), following each screen opened or closed. */
    private void settle() throws InterruptedException {
        // Runs twenty rounds, each advancing the main looper's clock by 100 ms and also sleeping
        // 100 ms of real time, so answers produced off the main thread can reach the looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            // Takes at most one started activity per round; getNextStartedActivity consumes the
            // intent, so it is never pushed twice.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                screens.push(AppTestCase.start(next));
            }
            // Pops every finished screen at the top but keeps at least one, so peek never returns
            // null.
            while (screens.size() > 1 && screens.peek().isFinishing()) {
                screens.pop();
            }
        }
    }

    private View find(String idName) {
        Activity screen = screens.peek();
        int id = screen.getResources().getIdentifier(idName, "id", "com.it.lawyer");
        // On a tab host, the selected tab's activity is searched first, then the host's own views,
        // such as the tab bar.
        View view = screen instanceof ActivityGroup ? ((ActivityGroup) screen).getCurrentActivity().findViewById(id) : null;
        return view != null ? view : screen.findViewById(id);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                System.out.println("  " + textView.getText());
            } else if (textView instanceof EditText && textView.getHint() != null) {
                System.out.println("  [" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void restorePreferences() throws Exception {
        if (!STATE.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(STATE))) {
            Map<String, Map<String, Object>> saved = (Map<String, Map<String, Object>>) in.readObject();
            for (Map.Entry<String, Map<String, Object>> file : saved.entrySet()) {
                SharedPreferences.Editor editor = preferences(file.getKey()).edit();
                for (Map.Entry<String, Object> entry : file.getValue().entrySet()) {
                    // Values come back only as booleans or strings; any other saved type, such as
                    // an int, is restored in its string form.
                    if (entry.getValue() instanceof Boolean) {
                        editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
                    } else {
                        editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                // Uses commit rather than apply, so the values are written before the splash is
                // built.
                editor.commit();
            }
        }
    }

    private static void savePreferences() throws Exception {
        HashMap<String, HashMap<String, Object>> saved = new HashMap<String, HashMap<String, Object>>();
        for (String name : PREFERENCES) {
            saved.put(name, new HashMap<String, Object>(preferences(name).getAll()));
        }
        STATE.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(STATE))) {
            out.writeObject(saved);
        }
    }

    private static SharedPreferences preferences(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
