/*
 * Robolectric tests for the kinds of tab the Catalog screen opens: video, RSS feed, web link,
 * bundled HTML page and sound, plus the policy page of WebActivity. Each test taps a Catalog row
 * by its text and checks what appears in the frame or which intent the activity started. The RSS
 * tests first rewrite the rss_tab record through the database helper. The feed then comes from a
 * local HttpServer, or from a port with nothing listening on it.
 */
package com.fenledor.skins.girl.for_.minecraft;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.fenledor.skins.girl.for_.minecraft.activities.ScreenActivity;
import com.fenledor.skins.girl.for_.minecraft.activities.WebActivity;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItem;
import com.fenledor.skins.girl.for_.minecraft.sharedpreferences.SharedPrefs;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import static com.fenledor.skins.girl.for_.minecraft.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabTypesTest {

    /**
     * Only the first item has a pubDate, so the tests expect its row as title and date on two
     * lines and the second row as the bare title. The item links carry no port because they are
     * only started as intents, never fetched.
     */
    private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Local</title>"
            + "<item><title>First story</title><link>http://127.0.0.1/first</link><pubDate>Mon, 14 Dec 2026</pubDate></item>"
            + "<item><title>Second story</title><link>http://127.0.0.1/second</link></item>"
            + "</channel></rss>";

    /**
     * Every tab test starts from Catalog, so the name passed in must be a row on that screen.
     */
    private static ScreenActivity openCatalogTab(final String name) {
        final ScreenActivity activity = open("Catalog", ScreenActivity.class);
        tap(activity, name);
        return activity;
    }

    private static View frame(final ScreenActivity activity) {
        return activity.findViewById(R.id.screenPageFrameLayout);
    }

    /**
     * Points the bundled RSS tab at url, opens it and lets its thread post what it read.
     */
    private static ScreenActivity openFeed(final String url, final String expected) throws Exception {
        // The new url is saved with update before News is opened, so the tab reads the changed
        // value when it loads.
        final TabItem tab = HelperFactory.getHelper().getTabItemDao().getTab("rss_tab");
        tab.setValue(url);
        HelperFactory.getHelper().getTabItemDao().update(tab);
        final ScreenActivity activity = openCatalogTab("News");
        // Polls up to 200 times at 25 ms, about 5 seconds, calling idle each round so results
        // posted by the feed thread reach the views. If the text never appears the loop just ends
        // and the caller's assertion fails.
        for (int i = 0; i < 200 && find(frame(activity), expected) == null; i++) {
            Thread.sleep(25);
            idle();
        }
        return activity;
    }

    @Test
    public void videoTabPlaysItsBundledClipUnderItsTexts() {
        final ScreenActivity activity = openCatalogTab("Video guide");
        assertEquals("Video guide", activity.getSupportActionBar().getTitle());
        assertNotNull(find(frame(activity), "Making a skin"));
        assertNotNull(find(frame(activity), "A short clip"));
        final VideoView video = findFirst(frame(activity), VideoView.class);
        assertEquals("android.resource://" + activity.getPackageName() + "/" + R.raw.clip, shadowOf(video).getVideoURIString());
    }

    @Test
    public void rssTabListsTheFeedItemsAndOpensTheirLinks() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress to
        // build the URL. A backlog of 0 means the system default.
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed", new HttpHandler() {
            @Override
            public void handle(final HttpExchange exchange) throws IOException {
                final byte[] body = FEED.getBytes(StandardCharsets.UTF_8);
                // The content length counts UTF-8 bytes, not characters; the two are equal here
                // because the feed is ASCII.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            // The wait is for "Second story", the last item, so both rows have been posted when
            // the assertions run.
            final ScreenActivity activity = openFeed("http://127.0.0.1:" + server.getAddress().getPort() + "/feed", "Second story");
            assertNotNull(find(frame(activity), "First story\nMon, 14 Dec 2026"));
            tap(activity, "Second story");
            final Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://127.0.0.1/second", intent.getDataString());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void rssTabShowsAMessageWhenTheFeedCannotBeRead() throws Exception {
        // Binding port 0 and closing the socket gives a port with nothing listening at that
        // moment, so the fetch is refused and the tab shows its error text.
        final ServerSocket closed = new ServerSocket(0);
        final int port = closed.getLocalPort();
        closed.close();
        final ScreenActivity activity = openFeed("http://127.0.0.1:" + port + "/feed", "The feed could not be loaded");
        assertNotNull(find(frame(activity), "The feed could not be loaded"));
    }

    @Test
    public void urlAndHtmlTabsOpenTheBrowserAndTheBundledPage() {
        final ScreenActivity site = openCatalogTab("Website");
        // The first tap opens the tab's screen, and this second tap on the same text inside it
        // starts the browser intent.
        tap(site, "Website");
        final Intent browser = shadowOf(site).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.wikipedia.org", browser.getDataString());

        final ScreenActivity help = openCatalogTab("Help page");
        tap(help, "Help page");
        final WebActivity web = next(help, WebActivity.class);
        assertEquals("file:///android_asset/page.html", shadowOf(findFirst(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void audioTabPlaysItsSoundAndASecondTapStopsIt() {
        final ScreenActivity activity = openCatalogTab("Sound");
        // The media info must be registered for the exact bell URI before any tap, because the
        // shadow player rejects a data source it has no info for. The values give 500 ms of
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + R.raw.bell), new ShadowMediaPlayer.MediaInfo(500, 0));
        assertNotNull(find(frame(activity), "Bell"));
        final SharedPrefs sharedPrefs = new SharedPrefs(activity);
        // The first click stores "bell" as the sound id, and the second clears it to an empty
        // string, so the stored id also shows whether the sound is playing.
        find(frame(activity), "Sound").performClick();
        assertEquals("bell", sharedPrefs.getSoundID());
        find(frame(activity), "Sound").performClick();
        assertEquals("", sharedPrefs.getSoundID());
    }

    @Test
    public void policyPageShowsThePolicyWithTheAppName() {
        // The "private" value of the type extra selects the policy page. That page is loaded as
        // data with a base URL, so its HTML is read from getLastLoadDataWithBaseURL.
        final Intent intent = new Intent().putExtra("type", "private");
        final WebActivity web = org.robolectric.Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        final String page = shadowOf(findFirst(web.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data;
        // One name must appear in the page and the other must not.
        assertTrue(page.contains("Skins Catalog Holdings"));
        assertFalse(page.contains("Examplesoft"));
    }
}
