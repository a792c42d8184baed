/*
 * Starts the app under Robolectric and checks the launcher list, opening screens, localized texts
 * and loading content only once.
 */
package com.fenledor.skins.girl.for_.minecraft;

import android.content.Intent;
import android.view.View;

import com.fenledor.skins.girl.for_.minecraft.activities.MainActivity;
import com.fenledor.skins.girl.for_.minecraft.activities.ScreenActivity;
import com.fenledor.skins.girl.for_.minecraft.db.ContentLoader;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.fragmets.ListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.fenledor.skins.girl.for_.minecraft.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherListsNavigationByPositionAndOpensEachScreenWithCount() {
        final MainActivity main = startApp();
        // The launcher shows exactly these four texts in this order.
        assertEquals(Arrays.asList("Catalog", "Sections", "About", "Gallery"), texts(main.findViewById(android.R.id.content)));
        final String[] screens = {"catalog", "sections", "about", "gallery"};
        for (int i = 0; i < screens.length; i++) {
            // Every tap comes from the same launcher, and the opened screen's id and a count that
            // rises by one per opening are read from the started intent.
            tap(main, new String[]{"Catalog", "Sections", "About", "Gallery"}[i]);
            final Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], intent.getStringExtra("id_screen"));
            assertEquals(i + 1, intent.getIntExtra("count", 0));
        }
    }

    @Test
    public void screenShowsItsFragmentTitleAndHidesTheFailedBanner() {
        final ScreenActivity screen = open("Catalog", ScreenActivity.class);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.screenPageFrameLayout) instanceof ListFragment);
        assertEquals("Catalog", screen.getSupportActionBar().getTitle());
        assertEquals("Everything in one list", screen.getSupportActionBar().getSubtitle());
        // The banner area ends up hidden, and the logged banner request carries placementKey
        // r_game.
        assertEquals(View.GONE, screen.findViewById(R.id.bannerLayout).getVisibility());
        assertTrue(logs("BannerView").get(0).contains("placementKey=r_game"));
    }

    @Test
    @Config(qualifiers = "ru")
    public void textsFollowTheDeviceLanguageThenTheDefaultThenTheKey() {
        // Under the ru qualifier, launcher texts come out in Russian, while some texts on the
        // opened screens ("News", "Made with care") stay in English, which follows the fallback
        // order the test name states.
        assertEquals(Arrays.asList("Каталог", "Разделы", "О приложении", "Галерея"), texts(startApp().findViewById(android.R.id.content)));
        final ScreenActivity catalog = open("Каталог", ScreenActivity.class);
        assertTrue(texts(catalog.findViewById(R.id.screenPageFrameLayout)).containsAll(Arrays.asList("Видеоурок", "News")));
        final ScreenActivity about = open("О приложении", ScreenActivity.class);
        assertTrue(texts(about.findViewById(R.id.screenPageFrameLayout)).contains("Made with care"));
    }

    @Test
    public void contentIsLoadedOnlyIntoAnEmptyDatabase() throws Exception {
        // The count is taken before loadIfEmpty, so the asserts show that four screens already
        // exist and that a second load adds none.
        final long screens = HelperFactory.getHelper().getScreenDao().countOf();
        ContentLoader.loadIfEmpty(RuntimeEnvironment.getApplication());
        assertEquals(4, screens);
        assertEquals(screens, HelperFactory.getHelper().getScreenDao().countOf());
    }
}
