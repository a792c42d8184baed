/*
 * Keeps a stack of the activities the runner has entered. A tap that starts an activity with a
 * component moves the runner onto that new activity, and a finishing activity hands control back
 * to the one below it. After startup and after every tap or Back, show waits for idle, prints the
 * visible texts and saves the window as a PNG. Order matters within each step: the tap runs first,
 * then the check for a started activity, then the finishing check, then the picture.
 */
package com.fenledor.skins.girl.for_.minecraft;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's start command. It starts the app's launcher under Robolectric, taps
 * the texts given in -Dtaps (comma-separated; "BACK" presses Back) in turn, and after each step
 * prints the texts on the screen and writes target/start/step-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void run() throws Exception {
        // Without -Dtaps the property is empty, the loop runs zero times, and only step 0 is
        // shown.
        final String taps = System.getProperty("taps", "");
        final Deque<Activity> activities = new ArrayDeque<>();
        Activity activity = AppTestSupport.startApp();
        activities.push(activity);
        show(activity, 0);
        int step = 0;
        // The empty check avoids split returning a single "" that would be tapped. Spaces are not
        // trimmed, so "Gallery, BACK" taps " BACK" as a text.
        for (final String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("> tap " + text);
            if (text.equals("BACK")) {
                activity.onBackPressed();
                AppTestSupport.idle();
            } else {
                AppTestSupport.tap(activity, text);
            }
            // The shadow hands back the next recorded intent and drops it from its queue, so each
            // started intent is handled once.
            final Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                // An intent naming a component is built and set up as a real activity of that
                // class. An intent without a component, such as a link view, is only printed.
                activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
                activities.push(activity);
            } else if (started != null) {
                System.out.println("  opens " + started.getAction() + " " + started.getData());
            }
            // The first activity is never popped, so a Back on the launcher leaves the runner on
            // it and show draws the finishing activity.
            if (activity.isFinishing() && activities.size() > 1) {
                activities.pop();
                activity = activities.peek();
            }
            show(activity, ++step);
        }
    }

    private static void show(final Activity activity, final int step) throws Exception {
        AppTestSupport.idle();
        final View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + AppTestSupport.texts(root));
        // NATIVE graphics mode makes draw produce real pixels. createBitmap throws
        // IllegalArgumentException if the decor view has not been laid out to a non-zero size.
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        final File file = new File("target/start/step-" + step + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }
}
