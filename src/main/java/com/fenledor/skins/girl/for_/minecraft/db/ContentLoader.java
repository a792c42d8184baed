/*
 * Seeds the database from a JSON asset when no Screen rows exist yet. Inside one ORMLite
 * transaction it creates, in order, texts, button styles, sounds, videos, screens with their
 * nested tabs, contents and images, and finally one Navigation with its items. Titles and
 * descriptions are stored as TextOptions rows holding a text key, which TextOptions.getText later
 * resolves against the Text rows. A missing required key or a failed insert rolls back every row,
 * so the screen count stays zero and the next start tries again.
 */
package com.fenledor.skins.girl.for_.minecraft.db;

import android.content.Context;

import com.j256.ormlite.misc.TransactionManager;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.NavigationItem;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.PageContent;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItem;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItemContent;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Image;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Sound;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Text;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Video;
import com.fenledor.skins.girl.for_.minecraft.db.tables.options.ButtonStyle;
import com.fenledor.skins.girl.for_.minecraft.db.tables.options.TextOptions;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Navigation;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Screen;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * Fills the empty database from the bundled content file, in one transaction.
 */
public class ContentLoader {

    /**
     * Read from the app's assets folder.
     */
    private static final String CONTENT_FILE = "content.json";
    /**
     * Texts in this language are the default ones, shown when the device language has none.
     */
    private static final String DEFAULT_LANGUAGE = "en";

    public static void loadIfEmpty(final Context context) {
        try {
            // Screens are the test for emptiness: any existing screen means the content was
            // already loaded, so a successful load happens once per install.
            if (HelperFactory.getHelper().getScreenDao().countOf() > 0) {
                return;
            }
            // Parsed before the transaction opens, so a malformed file fails without touching the
            // database.
            final JSONObject json = new JSONObject(readAsset(context, CONTENT_FILE));
            // callInTransaction commits when call returns and rolls back when it throws, so a
            // partial load never stays.
            TransactionManager.callInTransaction(HelperFactory.getHelper().getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    load(json);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expected shape: "texts" maps a key to {language: text}; "styles" maps an id to {background,
     * text}; "sounds", "videos", "screens" and "navigation" are arrays. getString, getJSONObject
     * and getJSONArray throw on a missing key, while the opt methods return a default instead.
     */
    private static void load(final JSONObject json) throws Exception {
        final DatabaseHelper helper = HelperFactory.getHelper();
        final JSONObject texts = json.getJSONObject("texts");
        for (Iterator<String> keys = texts.keys(); keys.hasNext(); ) {
            final String key = keys.next();
            final JSONObject languages = texts.getJSONObject(key);
            for (Iterator<String> it = languages.keys(); it.hasNext(); ) {
                final String language = it.next();
                // One Text row per key and language. For example, {"hello": {"en": "Hi", "de":
                // "Hallo"}} gives two rows for the key hello, and only the "en" row is flagged as
                // the default.
                helper.getTextDAO().create(new Text(key, DEFAULT_LANGUAGE.equals(language), language, languages.getString(language)));
            }
        }
        final JSONObject styles = json.getJSONObject("styles");
        for (Iterator<String> keys = styles.keys(); keys.hasNext(); ) {
            final String key = keys.next();
            final JSONObject style = styles.getJSONObject(key);
            // The JSON field "text" becomes the text colour.
            helper.getButtonStyleDao().create(new ButtonStyle(key, style.getString("background"), style.getString("text")));
        }
        final JSONArray sounds = json.getJSONArray("sounds");
        for (int i = 0; i < sounds.length(); i++) {
            final JSONObject sound = sounds.getJSONObject(i);
            helper.getSoundDao().create(new Sound(sound.getString("id"), sound.getString("value"), sound.getString("title")));
        }
        final JSONArray videos = json.getJSONArray("videos");
        for (int i = 0; i < videos.length(); i++) {
            final JSONObject item = videos.getJSONObject(i);
            final Video video = new Video(item.getString("id"), item.getString("value"));
            video.setTitle(createTextOptions(item.getString("title")));
            video.setDescription(createTextOptions(item.getString("description")));
            helper.getVideoDao().create(video);
        }
        final JSONArray screens = json.getJSONArray("screens");
        for (int i = 0; i < screens.length(); i++) {
            final JSONObject item = screens.getJSONObject(i);
            final Screen screen = new Screen(item.getString("id"), item.getString("type"));
            screen.setTitle(createTextOptions(item.getString("title")));
            // Unlike the title, the description may be absent without throwing, and a TextOptions
            // row is still made for it.
            screen.setDescription(createTextOptions(item.optString("description")));
            final JSONArray background = item.optJSONArray("background");
            // The background is optional. When it is present it needs at least two entries, the
            // type and then the value, for example ["color", "#000000"].
            if (background != null) {
                screen.setBg(background.getString(0), background.getString(1));
            }
            // The screen is created before its children, so its generated id is set for their
            // foreign keys.
            helper.getScreenDao().create(screen);
            // Top-level tabs get the screen and a null parent.
            loadTabs(item.optJSONArray("tabs"), screen, null);
            loadContentsAndImages(item, screen, null);
        }
        // A single Navigation row is made, and every item points to it.
        final Navigation navigation = new Navigation();
        helper.getNavigationDao().create(navigation);
        final JSONArray items = json.getJSONArray("navigation");
        for (int i = 0; i < items.length(); i++) {
            final JSONObject item = items.getJSONObject(i);
            // "screen" is the string id of the Screen the item opens, which MainActivity passes
            // on.
            final NavigationItem navigationItem = new NavigationItem(navigation, item.getString("screen"));
            navigationItem.setTitle(createTextOptions(item.getString("title")));
            navigationItem.setColor(item.getString("color"));
            navigationItem.setImage(item.getString("image"));
            // Kept as a string; MainActivity parses it to sort.
            navigationItem.setPosition(item.getString("position"));
            helper.getNavigationItemDao().create(navigationItem);
        }
    }

    /**
     * Top-level tabs belong to the screen, child tabs to their parent tab.
     */
    private static void loadTabs(final JSONArray tabs, final Screen screen, final TabItem parent) throws Exception {
        final DatabaseHelper helper = HelperFactory.getHelper();
        // The null check in the loop condition makes a missing "tabs" array a no-op.
        for (int i = 0; tabs != null && i < tabs.length(); i++) {
            final JSONObject item = tabs.getJSONObject(i);
            final String id = item.getString("id");
            final String type = item.getString("type");
            final String name = item.getString("name");
            final String value = item.optString("value");
            final String icon = item.optString("icon");
            final String style = item.optString("style");
            // Exactly one owner is set: the screen for top-level tabs, the parent tab for nested
            // ones.
            final TabItem tab = parent == null ? new TabItem(screen, id, type, name, value, icon, style)
                    : new TabItem(parent, id, type, name, value, icon, style);
            helper.getTabItemDao().create(tab);
            // Depth-first: nested tabs get this tab as parent and a null screen, so only top-level
            // tabs link to the screen.
            loadTabs(item.optJSONArray("tabs"), null, tab);
            // The contents and images under a tab link to the tab, not to the screen.
            loadContentsAndImages(item, null, tab);
        }
    }

    /**
     * The contents and images of a screen, or of a tab where tab is given.
     */
    private static void loadContentsAndImages(final JSONObject item, final Screen screen, final TabItem tab) throws Exception {
        final DatabaseHelper helper = HelperFactory.getHelper();
        final JSONArray contents = item.optJSONArray("contents");
        for (int i = 0; contents != null && i < contents.length(); i++) {
            final JSONObject content = contents.getJSONObject(i);
            final String type = content.getString("type");
            final String value = content.getString("value");
            final String font = content.optString("font");
            final String color = content.optString("color");
            // optInt gives 0 when "size" is absent.
            final int size = content.optInt("size");
            final String style = content.optString("style");
            // A null tab means the content belongs to the screen and goes to the page contents
            // table; otherwise it goes to the tab contents table.
            if (tab == null) {
                helper.getPageContentDao().create(new PageContent(screen, type, value, font, color, size, style));
            } else {
                helper.getTabContentsDao().create(new TabItemContent(tab, type, value, font, color, size, style));
            }
        }
        final JSONArray images = item.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            // Each entry is an image name stored against the tab when one is given, otherwise
            // against the screen.
            helper.getImageDao().create(tab == null ? new Image(screen, images.getString(i)) : new Image(tab, images.getString(i)));
        }
    }

    /**
     * Each call creates a new row, so a key used twice gives two TextOptions rows that share it.
     */
    private static TextOptions createTextOptions(final String key) throws SQLException {
        final TextOptions textOptions = new TextOptions(key);
        HelperFactory.getHelper().getTextOptionsDao().create(textOptions);
        return textOptions;
    }

    private static String readAsset(final Context context, final String name) throws Exception {
        final InputStream in = context.getAssets().open(name);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        // Reads the whole asset into memory in 8192-byte chunks until read reports the end of the
        // stream with -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Decoding happens only after all the bytes are in, so a multi-byte character split across
        // two chunks stays whole.
        return out.toString("UTF-8");
    }
}
