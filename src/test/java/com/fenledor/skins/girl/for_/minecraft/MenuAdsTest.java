/*
 * Checks the menu actions, ad requests and install tracking of the screen activity by reading the
 * messages logged under the SDKManager and ModernTracker tags. count compares whole messages
 * exactly, so the asserted strings must match the logged text exactly. packageAdded delivers the
 * package-added broadcast straight to the receiver the manifest declares. Timed ad behaviour is
 * checked by moving the main looper's clock forward.
 */
package com.fenledor.skins.girl.for_.minecraft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.fenledor.skins.girl.for_.minecraft.activities.MainActivity;
import com.fenledor.skins.girl.for_.minecraft.activities.PromoActivity;
import com.fenledor.skins.girl.for_.minecraft.activities.ScreenActivity;
import com.fenledor.skins.girl.for_.minecraft.activities.WebActivity;
import com.fenledor.skins.girl.for_.minecraft.appwall.AppWallActivity;
import com.fenledor.skins.girl.for_.minecraft.utils.SDKUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static com.fenledor.skins.girl.for_.minecraft.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuAdsTest {

    private static int count(final String tag, final String message) {
        // The number of messages under the tag that are exactly equal to message.
        return Collections.frequency(logs(tag), message);
    }

    /**
     * Robolectric registers the manifest's receivers by their actions alone, so its sendBroadcast
     * never matches a filter with a data scheme: deliver to the receiver the manifest resolves.
     */
    private static void packageAdded(final String packageName) throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        final Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        final List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must match the package-added intent with its package data.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
    }

    @Test
    public void giftOpensAFullscreenAdOrThePromoAtRandomAndOnlyThePromoWithoutTheSdk() {
        final ScreenActivity activity = open("Catalog", ScreenActivity.class);
        int promos = 0;
        // Each of 30 taps either starts an activity, counted as a promo, or logs one SDK call.
        // Both outcomes must occur and together must add up to 30.
        for (int i = 0; i < 30; i++) {
            shadowOf(activity).clickMenuItem(R.id.gift);
            promos += shadowOf(activity).getNextStartedActivity() != null ? 1 : 0;
        }
        final int ads = logs("SDKManager").size();
        assertTrue(promos > 0 && ads > 0);
        assertEquals(30, promos + ads);
        assertTrue(logs("SDKManager").get(0).contains("placementKey=ir_game"));

        // With the context cleared, SDKUtils.isReady is false, and the gift must open
        // PromoActivity.
        SDKUtils.init(null);
        shadowOf(activity).clickMenuItem(R.id.gift);
        assertEquals(PromoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameOpensTheAppWallAndTracksAnImpressionAndPolicyOpensThePrivacyPage() {
        final ScreenActivity activity = open("Catalog", ScreenActivity.class);
        shadowOf(activity).clickMenuItem(R.id.game);
        assertEquals(AppWallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the app wall logs exactly one IMPRESSION with the aff, app and pub values.
        assertEquals(1, count("ModernTracker", "event IMPRESSION {aff=demo_aff, app=demo_app, pub=demo_pub}"));

        shadowOf(activity).clickMenuItem(R.id.policy);
        final Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("private", policy.getStringExtra("type"));

        tap(activity, "Gallery");
        // After moving to Gallery inside the screen, the first home press goes back to Catalog and
        // the second finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        idle();
        assertEquals("Catalog", activity.getSupportActionBar().getTitle());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFlaggedPackageIsTrackedOnceWhenAddedAndAnUnflaggedOneNever() throws Exception {
        final ScreenActivity activity = open("Catalog", ScreenActivity.class);
        shadowOf(activity).clickMenuItem(R.id.game);
        final AppWallActivity wall = next(activity, AppWallActivity.class);
        tap(wall, "com.example.puzzle");
        // Tapping a package on the wall opens its market details URI.
        assertEquals("market://details?id=com.example.puzzle", shadowOf(wall).getNextStartedActivity().getDataString());
        packageAdded("com.example.puzzle");
        packageAdded("com.example.puzzle");
        packageAdded("com.example.racing");
        // Two adds of the tapped package and one of a package never tapped give one INSTALL in
        // all.
        assertEquals(1, count("ModernTracker", "event INSTALL {aff=demo_aff, app=demo_app, pub=demo_pub}"));

        final PromoActivity promo = Robolectric.buildActivity(PromoActivity.class).setup().get();
        tap(promo, "com.example.painter");
        packageAdded("com.example.painter");
        packageAdded("com.example.painter");
        assertEquals(1, count("ModernTracker", "event PROMO_INSTALL {aff=demo_aff, app=demo_app, pub=demo_pub}"));
        // The promo install logs PROMO_INSTALL once and leaves the INSTALL count at 1, so promo
        // installs are tracked apart from wall installs.
        assertEquals(1, count("ModernTracker", "event INSTALL {aff=demo_aff, app=demo_app, pub=demo_pub}"));
    }

    @Test
    public void everyFifthOpeningFromTheLauncherOrInsideAScreenAsksForADialogAd() {
        final MainActivity main = startApp();
        ScreenActivity screen = null;
        for (final String item : new String[]{"Catalog", "Sections", "About", "Catalog"}) {
            tap(main, item);
            screen = next(main, ScreenActivity.class);
        }
        // Four openings from the launcher ask for no ad.
        assertEquals(0, logs("SDKManager").size());
        tap(screen, "Gallery");
        // The next opening, made inside a screen, asks for a dialog ad once; one more launcher
        // opening raises the count to two.
        assertEquals(1, count("SDKManager", "showDialogAd ScreenActivity: no ad served"));
        tap(main, "Gallery");
        next(main, ScreenActivity.class);
        assertEquals(2, count("SDKManager", "showDialogAd ScreenActivity: no ad served"));
    }

    @Test
    public void aVideoAdIsAskedForEveryThreeMinutesAndItsFailureShowsAFullscreenAd() {
        open("Catalog", ScreenActivity.class);
        // Moving the clock three minutes asks for one video ad. Its failure is followed directly
        // by a fullscreen request carrying the app, aff and ir_game values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(1, count("SDKManager", "showVideoAd ScreenActivity"));
        assertTrue(logs("SDKManager").get(1).startsWith("showFullscreenAd {appKey=demo_app, affId=demo_aff, placementKey=ir_game"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(2, count("SDKManager", "showVideoAd ScreenActivity"));
    }

    @Test
    public void aPauseAndResumeKeepOneVideoAdTimerAndADestroyEndsIt() {
        final MainActivity main = startApp();
        tap(main, "Catalog");
        final Intent intent = shadowOf(main).getNextStartedActivity();
        final ActivityController<ScreenActivity> screen = Robolectric.buildActivity(ScreenActivity.class, intent).setup();
        // After one minute, a pause and resume, then three more minutes, only one video request is
        // made, so the resume does not add a second timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(1, count("SDKManager", "showVideoAd ScreenActivity"));
        screen.pause().stop().destroy();
        // After the first activity is destroyed, and a second is created and destroyed, three more
        // minutes bring no new request.
        Robolectric.buildActivity(ScreenActivity.class, intent).create().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(1, count("SDKManager", "showVideoAd ScreenActivity"));
    }
}
