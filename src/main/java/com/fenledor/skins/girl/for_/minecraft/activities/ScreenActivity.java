/*
 * Shows one content screen that it loads from the local database using the "id_screen" extra, and
 * swaps fragments in a single container as the user navigates between screens and tabs. The ids
 * list works as a navigation stack: changeFragment pushes an id when moving forward and pops one
 * when going back, and onBackPressed pops until only the root is left. getScreenFragment and
 * getTabFragment turn each record into a fragment and set the action-bar title and subtitle, while
 * setBackground styles the root layout. A Handler reposts a runnable every 180000 ms to request a
 * video ad; onPause stops it and onResume starts it again. A dialog ad appears whenever the static
 * openingCount reaches a nonzero multiple of five.
 */
package com.fenledor.skins.girl.for_.minecraft.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.inappertising.ads.SDKManager;
import com.inappertising.ads.Video;
import com.inappertising.ads.tracking.ModernTracker;
import com.inappertising.ads.views.BannerView;
import com.fenledor.skins.girl.for_.minecraft.R;
import com.fenledor.skins.girl.for_.minecraft.appwall.AppWallActivity;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItem;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Screen;
import com.fenledor.skins.girl.for_.minecraft.fragmets.ButtonFragment;
import com.fenledor.skins.girl.for_.minecraft.fragmets.GalleryFragment;
import com.fenledor.skins.girl.for_.minecraft.fragmets.ListFragment;
import com.fenledor.skins.girl.for_.minecraft.fragmets.PageFragment;
import com.fenledor.skins.girl.for_.minecraft.fragmets.PagerFragment;
import com.fenledor.skins.girl.for_.minecraft.fragmets.RssFragment;
import com.fenledor.skins.girl.for_.minecraft.fragmets.VideoFragment;
import com.fenledor.skins.girl.for_.minecraft.interfaces.FragmentListener;
import com.fenledor.skins.girl.for_.minecraft.utils.DeviceUtils;
import com.fenledor.skins.girl.for_.minecraft.utils.SDKUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ScreenActivity extends AppCompatActivity implements FragmentListener, Video.VideoAdListener {

    /**
     * Root screen loaded in onCreate. changeFragment reuses it when navigation returns to
     * ids.get(0), so the DAO is not queried again. It stays null if the extra is missing or the
     * lookup fails.
     */
    private Screen screen = null;
    /**
     * Assigned in onCreate only after the root screen is found; setBackground writes to it.
     */
    private LinearLayout layout;
    /**
     * Navigation stack of screen or tab ids, with the root at index 0 and the visible entry at the
     * end.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Static, so all instances of this activity share it. onCreate overwrites it with the "count"
     * extra when extras exist, and changeFragment adds one on each forward step.
     */
    private static int openingCount = 0;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * True between onPause and onResume. The runnable checks it so it does not schedule itself
     * again after a pause.
     */
    private boolean stop;
    private BannerView bannerView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_layout);
        String screenID = "";

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            screenID = bundle.getString("id_screen");

            // Example: a count of 10 gives 10 % 5 == 0 and shows the dialog ad; a count of 0 is
            // excluded by the second test.
            openingCount = bundle.getInt("count");
            if (openingCount % 5 == 0  && openingCount != 0) {
                SDKManager.get().showDialogAd(this);
            }
        }
        if (!TextUtils.isEmpty(screenID)) {
            try {
                // The DAO call may throw. The catch below then only logs, so the container stays
                // empty and screen stays null.
                screen = HelperFactory.getHelper().getScreenDao().getScreen(screenID);
                if (screen != null) {
                    // The root id goes in first, so ids.size() only exceeds one after a forward
                    // navigation, which is what onBackPressed relies on.
                    ids.add(screenID);
                    final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.screenPageFrameLayout, getScreenFragment(screen));
                    fragmentTransaction.commit();
                    // The layout must be looked up before setBackground runs, because
                    // setBackground draws on it.
                    layout = findViewById(R.id.screenLayout);
                    setBackground(screen);
                }
            }
            catch (final Exception e){
                e.printStackTrace();
            }
        }
        // The banner is set up whether or not the screen loaded.
        initBanner();
        mHandler = new Handler();
        // The runnable requests a video ad and then reposts itself three minutes later, unless
        // onPause has set stop. The first run is scheduled below.
        mRunnable=new Runnable() {
            @Override
            public void run() {
                showVideoAds();
                 if (!stop) {
                     mHandler.postDelayed(mRunnable, 180000);
                 }
            }
        };
        mHandler.postDelayed(mRunnable,180000);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.gift:
                // When the SDK is ready, a coin flip picks either a fullscreen ad or
                // PromoActivity; when it is not ready, PromoActivity always opens.
                if (SDKUtils.isReady()) {
                    final Random r = new Random();
                    if (r.nextBoolean()) {
                        SDKUtils.showFullscreenAd();
                    }
                    else {
                        startActivity(new Intent(this, PromoActivity.class));
                    }
                }
                else {
                    startActivity(new Intent(this, PromoActivity.class));
                }
                break;
            case R.id.game:
                final Intent gameIntent = new Intent(this, AppWallActivity.class);
                startActivity(gameIntent);
                // Records an impression with the aff, pub and app parameters after opening the app
                // wall.
                ModernTracker.getInstance(getApplicationContext()).sendEvent(ModernTracker.TrackEvent.IMPRESSION, getAnalyticsParams());
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.policy:
                final Intent browserIntent = new Intent(this, WebActivity.class);
                browserIntent.putExtra("type", "private");
                startActivity(browserIntent);
                break;
        }
        // Every item, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    public void showVideoAds(){
        // The listener is registered before the request, so a failed load reaches onAdFailedToLoad
        // and falls back to a fullscreen ad.
        SDKManager.get().setVideoAdListener(this);
        SDKManager.get().showVideoAd(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ModernTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ModernTracker.getInstance(this).activityStop(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reposts only if onPause set stop and removed the queued callback.
        if (stop) {
            stop = false;
            mHandler.postDelayed(mRunnable,180000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set and the queued callback removed together. A run already in progress sees
        // stop and does not repost, so at most one callback is queued.
        stop = true;
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued run so the handler does not call showVideoAds on a destroyed activity.
        mHandler.removeCallbacks(mRunnable);
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    private void initBanner() {
        bannerView = findViewById(R.id.banner);
        bannerView.loadAd(DeviceUtils.getAdParams(this));
        // The banner container is shown only after an ad loads and is hidden when loading fails.
        bannerView.setListener(new BannerView.Listener() {
            @Override
            public void onAdLoaded() {
                findViewById(R.id.bannerLayout).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed() {
                findViewById(R.id.bannerLayout).setVisibility(View.GONE);
            }
        });
    }

    /**
     * typeBg "image" with a value uses the mipmap resource of that name, and "color" with a value
     * uses the parsed color. An empty type, an empty value or any other type falls back to the
     * default.
     */
    private void setBackground(final Screen screen){
        if (!TextUtils.isEmpty(screen.getTypeBg())) {
            if (screen.getTypeBg().equals("image")) {
                if (!TextUtils.isEmpty(screen.getValueBg())) {
                    // getIdentifier returns 0 when no mipmap has that name.
                    layout.setBackgroundResource(getBackgroundID(screen.getValueBg()));
                }
                else {
                    setDefaultBackground(layout, screen);
                }
            }
            else if (screen.getTypeBg().equals("color")) {
                if (!TextUtils.isEmpty(screen.getValueBg())) {
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse.
                    // Both callers run this inside a try block that only logs the error.
                    layout.setBackgroundColor(Color.parseColor(screen.getValueBg()));
                }
                else {
                    setDefaultBackground(layout, screen);
                }
            }
            else {
                setDefaultBackground(layout, screen);
            }
        }
        else{
            setDefaultBackground(layout, screen);
        }
    }

    /**
     * A "list" screen gets white; any other type gets the fixed teal.
     */
    private void setDefaultBackground(final LinearLayout layout, final Screen screen){
        if (screen.getType().equals("list")) {
            layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else {
            layout.setBackgroundColor(Color.parseColor("#20bba6"));
        }
    }

    @Override
    public void onBackPressed() {
        // Above the root, it pops through changeFragment with an empty id, which reopens the entry
        // below. At the root, the default back action runs.
        if( ids.size() > 1) {
            changeFragment("", false, "", "");
        }
        else {
            super.onBackPressed();
        }
    }

    private int getBackgroundID(final String name){
        // Looks the name up as a mipmap in this app's package.
        return getResources().getIdentifier(name, "mipmap", getPackageName());
    }

    /**
     * Resets the navigation mode and sets the action-bar text on each call. It handles viewPager,
     * list, page and gallery types. An unknown type, or any exception such as a null title or
     * description, gives a blank Fragment under the activity title.
     */
    public Fragment getScreenFragment(final Screen screen){
        Fragment fragment;
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        try {
            if (screen.getType().equals("viewPager")) {
                setActionBarTitle(screen.getTitle().getText());
                setActionBarSubTitle(screen.getDescription().getText());
                fragment = PagerFragment.newInstance(screen.getId(), this);
            }
            else if (screen.getType().equals("list")) {
                setActionBarTitle(screen.getTitle().getText());
                setActionBarSubTitle(screen.getDescription().getText());
                fragment = ListFragment.newInstance(screen, this);
            }
            else if (screen.getType().equals("page")) {
                setActionBarTitle(screen.getTitle().getText());
                setActionBarSubTitle(screen.getDescription().getText());
                fragment = PageFragment.newInstance(screen, this);
            }
            else if (screen.getType().equals("gallery")) {
                setActionBarTitle(screen.getTitle().getText());
                setActionBarSubTitle(screen.getDescription().getText());
                fragment = GalleryFragment.newInstance(screen);
            }
            else{
                setActionBarTitle(getTitle().toString());
                setActionBarSubTitle("");
                fragment = new Fragment();
            }
        }
        catch (final Exception e){
            e.printStackTrace();
            setActionBarTitle(getTitle().toString());
            setActionBarSubTitle("");
            fragment = new Fragment();
        }
        return fragment;
    }

    @Override
    public void changeFragment(String id, final boolean isNew, final String type, final String value) {
        final Screen screenTmp;
        if (isNew) {
            ids.add(id);
            openingCount++;
            if (openingCount % 5 == 0  && openingCount != 0) {
                SDKManager.get().showDialogAd(this);
            }
        }
        else{
            // Example: ids [A, B, C] and going back pops C, so id becomes B. onBackPressed only
            // calls this when at least two entries exist, so the root always remains.
            ids.remove(ids.size()-1);
            if (TextUtils.isEmpty(id)) {
                id = ids.get(ids.size() - 1);
            }
        }
        try {
            // Example: ids [A, B] and going back pops B, leaving id A, which equals ids.get(0), so
            // the cached root screen is reused.
            if (id.equals(ids.get(0))){
                screenTmp = screen;
            }
            else {
                screenTmp = HelperFactory.getHelper().getScreenDao().getScreen(id);
            }
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (screenTmp != null) {
                fragmentTransaction.replace(R.id.screenPageFrameLayout, getScreenFragment(screenTmp));
                // Only screens change the background; tabs and typed fragments keep the current
                // one.
                setBackground(screenTmp);
            }
            else {
                final TabItem tabItem = HelperFactory.getHelper().getTabItemDao().getTab(id);
                if (tabItem != null) {
                    fragmentTransaction.replace(R.id.screenPageFrameLayout, getTabFragment(tabItem));
                }
                else{
                    // Used when the id matches neither a screen nor a tab, such as an rss feed
                    // opened by value.
                    fragmentTransaction.replace(R.id.screenPageFrameLayout, getFragmentByType(type, value));
                }
            }
            // Fragments are replaced without adding to the fragment back stack, because back
            // navigation is tracked by ids instead.
            fragmentTransaction.commit();
        }
        catch (final Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Tabs of type url, html and audio all become a ButtonFragment. Tabs never set a subtitle, and
     * an unknown type or an exception gives a blank Fragment.
     */
    private Fragment getTabFragment(final TabItem tab){
        Fragment fragment;
        try {
            if (tab.getType().equals("video")) {
                setActionBarTitle(tab.getName().getText());
                setActionBarSubTitle("");
                fragment = VideoFragment.newInstance(tab);
            }
            else if (tab.getType().equals("gallery")) {
                setActionBarTitle(tab.getName().getText());
                setActionBarSubTitle("");
                fragment = GalleryFragment.newInstance(tab);
            }
            else if (tab.getType().equals("rss")) {
                setActionBarTitle(tab.getName().getText());
                setActionBarSubTitle("");
                fragment = RssFragment.newInstance(tab);
            }
            else if (tab.getType().equals("url")) {
                setActionBarTitle(tab.getName().getText());
                setActionBarSubTitle("");
                fragment = ButtonFragment.newInstance(tab);
            }
            else if (tab.getType().equals("html")) {
                setActionBarTitle(tab.getName().getText());
                setActionBarSubTitle("");
                fragment = ButtonFragment.newInstance(tab);
            }
            else if (tab.getType().equals("audio")) {
                setActionBarTitle(tab.getName().getText());
                setActionBarSubTitle("");
                fragment = ButtonFragment.newInstance(tab);
            }
            else if (tab.getType().equals("page")) {
                setActionBarTitle(tab.getName().getText());
                setActionBarSubTitle("");
                fragment = PageFragment.newInstance(tab, this);
            }
            else{
                setActionBarTitle(getTitle().toString());
                setActionBarSubTitle("");
                fragment = new Fragment();
            }
        }
        catch (final Exception e){
            e.printStackTrace();
            setActionBarTitle(getTitle().toString());
            setActionBarSubTitle("");
            fragment = new Fragment();
        }
        return fragment;
    }

    private void setActionBarTitle(final String title){
        // An empty or null title falls back to the activity's own title.
        if (TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(getTitle());
        }
        else{
            getSupportActionBar().setTitle(title);
        }
    }

    private void setActionBarSubTitle(final String subtitle){
        if (TextUtils.isEmpty(subtitle)) {
            getSupportActionBar().setSubtitle("");
        }
        else{
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    /**
     * Only "rss" produces content, an RssFragment built from value; any other type gives a blank
     * Fragment.
     */
    private Fragment getFragmentByType(final String type, final String value){
        Fragment fragment = new Fragment();
        if (type.equals("rss")) {
            fragment = RssFragment.newInstance(value);
        }
        return fragment;
    }

    /**
     * The values come from string resources, so they are the same on every call.
     */
    public Map<String,String> getAnalyticsParams() {
        final HashMap<String, String> result = new HashMap<>();
        result.put("aff", getString(R.string.aff_id));
        result.put("pub", getString(R.string.user_id));
        result.put("app", getString(R.string.app_key));
        return result;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(final String reason) {
        // When a video ad fails, a fullscreen ad is shown instead and the reason is ignored.
        SDKUtils.showFullscreenAd();
    }

    @Override
    public void onDismiss() {

    }
}
