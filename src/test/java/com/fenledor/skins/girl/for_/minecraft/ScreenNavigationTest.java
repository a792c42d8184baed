/*
 * Robolectric tests that drive ScreenActivity through the AppTestSupport helpers. Each test opens
 * a named screen, taps rows by their text, and checks which fragment sits in
 * screenPageFrameLayout, the action bar title, and the colours or drawables of the views. Each
 * test then presses Back and checks that the earlier fragment and title return. A tap swaps the
 * fragment in the frame, so every check calls shown again instead of keeping an old reference.
 */
package com.fenledor.skins.girl.for_.minecraft;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledor.skins.girl.for_.minecraft.activities.ScreenActivity;
import com.fenledor.skins.girl.for_.minecraft.fragmets.GalleryFragment;
import com.fenledor.skins.girl.for_.minecraft.fragmets.ListFragment;
import com.fenledor.skins.girl.for_.minecraft.fragmets.PageFragment;
import com.fenledor.skins.girl.for_.minecraft.fragmets.PagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.fenledor.skins.girl.for_.minecraft.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenNavigationTest {

    /**
     * findFragmentById returns null when nothing is attached to the frame, so a following
     * instanceof assertion fails rather than throwing.
     */
    private static Fragment shown(final ScreenActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.screenPageFrameLayout);
    }

    /**
     * The cast throws ClassCastException when the background is a drawable image rather than a
     * plain colour, which is why the Catalog test checks its image background through shadowOf
     * instead.
     */
    private static int background(final ScreenActivity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.screenLayout).getBackground()).getColor();
    }

    /**
     * The images of a gallery fragment, whose view is a ScrollView holding the grid.
     */
    private static ViewGroup grid(final Fragment gallery) {
        // Assumes the fragment's root is a ViewGroup whose child 0 is the grid: another root gives
        // a ClassCastException, and an empty root gives null.
        return (ViewGroup) ((ViewGroup) gallery.getView()).getChildAt(0);
    }

    @Test
    public void listOpensANestedScreenAndBackReturnsStepByStep() {
        final ScreenActivity activity = open("Catalog", ScreenActivity.class);
        final TextView row = (TextView) find(activity.findViewById(R.id.screenPageFrameLayout), "Video guide");
        // Index 0 of getCompoundDrawables is the left drawable, so the icon must sit before the
        // row's text.
        assertEquals(R.mipmap.icon_star, shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(0xff1565c0, ((ColorDrawable) row.getBackground()).getColor());
        // Catalog's root background comes from a resource, so it is matched by the resource id it
        // was created from rather than by a colour.
        assertEquals(R.mipmap.bg_sky, shadowOf(activity.findViewById(R.id.screenLayout).getBackground()).getCreatedFromResId());

        tap(activity, "Gallery");
        assertTrue(shown(activity) instanceof GalleryFragment);
        assertEquals("Gallery", activity.getSupportActionBar().getTitle());
        // Child 0 of the grid must be built from pic_red, so the grid keeps its images in a fixed
        // order.
        assertEquals(3, grid(shown(activity)).getChildCount());
        assertEquals(R.mipmap.pic_red, shadowOf(((ImageView) grid(shown(activity)).getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(0xfffafafa, background(activity));

        // Back pops one fragment, and idle runs before the frame is read again.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof ListFragment);
        assertEquals("Catalog", activity.getSupportActionBar().getTitle());
        // With only the first screen left, Back finishes the activity at once, so isFinishing is
        // checked without an idle call.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagerShowsAPageForEachTabAndOpensItsChildren() {
        final ScreenActivity activity = open("Sections", ScreenActivity.class);
        assertTrue(shown(activity) instanceof PagerFragment);
        // The pager fragment's root view is the ViewPager itself, and its adapter gives one page
        // per tab, here two.
        final ViewPager pager = (ViewPager) shown(activity).getView();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Skins", pager.getAdapter().getPageTitle(0));
        assertEquals("Media", pager.getAdapter().getPageTitle(1));

        // Tapping a row inside a pager page opens its child in the same frame, replacing the whole
        // pager, and the title becomes the child's name.
        tap(activity, "Skin tips");
        assertTrue(shown(activity) instanceof PageFragment);
        assertEquals("Skin tips", activity.getSupportActionBar().getTitle());
        final TextView text = (TextView) find(shown(activity).getView(), "Bright colours show best in the game.");
        assertEquals(0xffffffff, text.getCurrentTextColor());

        activity.onBackPressed();
        idle();
        assertEquals("Sections", activity.getSupportActionBar().getTitle());
        // A second row of the restored pager opens a gallery with two images rather than three, so
        // the grid size depends on which entry opened it.
        tap(activity, "More skins");
        assertTrue(shown(activity) instanceof GalleryFragment);
        assertEquals(2, grid(shown(activity)).getChildCount());
    }

    @Test
    public void pageShowsTextsImagesAndButtonsThatOpenTheirValue() {
        final ScreenActivity activity = open("About", ScreenActivity.class);
        assertEquals(0xff20bba6, background(activity));
        final View page = shown(activity).getView();
        final TextView title = (TextView) find(page, "About this app");
        // getTextSize returns pixels, so dividing by scaledDensity turns the value back into sp;
        // for example 48 px at density 2 gives 24, with 0.01 allowed for float rounding.
        assertEquals(24f, title.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);
        // Only inequality is checked: the title and body text must differ in typeface, whichever
        // style each one uses.
        assertNotEquals(((TextView) find(page, "Made with care")).getTypeface(), title.getTypeface());
        // The image is child 3 of the page's first child, so adding or moving an item above it
        // shifts this index.
        final ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) page).getChildAt(0)).getChildAt(3);
        assertEquals(R.mipmap.icon_star, shadowOf(image.getDrawable()).getCreatedFromResId());

        // A button on a page opens the screen named by its value in the same frame, and Back
        // returns to the About page with its title.
        tap(activity, "Catalog");
        assertTrue(shown(activity) instanceof ListFragment);
        assertEquals("Catalog", activity.getSupportActionBar().getTitle());
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof PageFragment);
        assertEquals("About", activity.getSupportActionBar().getTitle());
    }
}
