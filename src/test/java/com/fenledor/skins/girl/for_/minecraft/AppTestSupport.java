/*
 * Helpers that drive the app the way a user does and read back what it shows. Activities are
 * started with Robolectric and run through setup. Views are found by depth-first walks over the
 * tree, taps run pending main-looper work afterwards, and log messages are collected by tag. next
 * consumes the intent that the last tap started, so it is meant to follow a tap that opens an
 * activity.
 */
package com.fenledor.skins.girl.for_.minecraft;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenledor.skins.girl.for_.minecraft.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: from its launcher, by the texts on the screen.
 */
public class AppTestSupport {

    public static MainActivity startApp() {
        // setup runs the activity through create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Starts the activity that from asked for last, as the system would.
     */
    public static <T extends Activity> T next(final Activity from, final Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // picked up only once.
        final Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens a screen from the launcher by the text of its navigation item.
     */
    public static <T extends Activity> T open(final String text, final Class<T> type) {
        final MainActivity main = startApp();
        tap(main, text);
        return next(main, type);
    }

    public static void idle() {
        // Runs every task already posted to the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(final Activity activity, final String text) {
        final View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        // Clicks the first view whose text matches, then idles so work posted by the click
        // finishes before the test goes on.
        view.performClick();
        idle();
    }

    public static View find(final View view, final String text) {
        // The walk is depth-first and checks a view before its children. Buttons are TextViews, so
        // they match by their label too.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            final View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same walk as find, but it matches by class.
     */
    public static <T extends View> T findFirst(final View view, final Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            final T found = findFirst(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The texts of the shown text views, in the order of the view tree.
     */
    public static List<String> texts(final View view) {
        final List<String> texts = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, so texts under a GONE
        // view are left out. Empty texts are skipped as well.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static List<String> logs(final String tag) {
        final List<String> messages = new ArrayList<>();
        // Messages come back in the order they were logged for that tag.
        for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
