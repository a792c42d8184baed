/*
 * Opens and manages the app's local SQLite database through ORMLite, with a schema of thirteen
 * entity classes and one cached DAO per entity. Android calls onCreate when the database file is
 * first made, and it builds every table. Android calls onUpgrade when the stored version is below
 * DATABASE_VERSION, and it drops every table and rebuilds it, so all stored rows are lost. Each
 * getter builds its DAO lazily from the helper's connection source on first call and returns the
 * same instance afterwards. close releases the connection and clears every cached DAO, so getters
 * called later build new ones.
 */
package com.fenledor.skins.girl.for_.minecraft.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenledor.skins.girl.for_.minecraft.db.dao.ButtonStyleDAO;
import com.fenledor.skins.girl.for_.minecraft.db.dao.GlobalOptionsDAO;
import com.fenledor.skins.girl.for_.minecraft.db.dao.ImageDAO;
import com.fenledor.skins.girl.for_.minecraft.db.dao.NavigationDAO;
import com.fenledor.skins.girl.for_.minecraft.db.dao.NavigationItemDAO;
import com.fenledor.skins.girl.for_.minecraft.db.dao.PageContentDAO;
import com.fenledor.skins.girl.for_.minecraft.db.dao.ScreenDAO;
import com.fenledor.skins.girl.for_.minecraft.db.dao.SoundDAO;
import com.fenledor.skins.girl.for_.minecraft.db.dao.TabContentDAO;
import com.fenledor.skins.girl.for_.minecraft.db.dao.TabItemDAO;
import com.fenledor.skins.girl.for_.minecraft.db.dao.TextDAO;
import com.fenledor.skins.girl.for_.minecraft.db.dao.TextOptionsDAO;
import com.fenledor.skins.girl.for_.minecraft.db.dao.VideoDAO;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.NavigationItem;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.PageContent;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItem;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItemContent;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Image;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Sound;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Text;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Video;
import com.fenledor.skins.girl.for_.minecraft.db.tables.options.ButtonStyle;
import com.fenledor.skins.girl.for_.minecraft.db.tables.options.GlobalOptions;
import com.fenledor.skins.girl.for_.minecraft.db.tables.options.TextOptions;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Navigation;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Screen;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Log tag used by the two error messages in onCreate and onUpgrade.
     */
    private static final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * SQLiteOpenHelper creates this file on first open, and that creation is what triggers
     * onCreate.
     */
    private static final String DATABASE_NAME = "database.db";
    /**
     * Raising this number, for example from 1 to 2, makes the next open call onUpgrade(db, cs, 1,
     * 2), which wipes and recreates every table.
     */
    private static final int DATABASE_VERSION = 1;


    /**
     * Each DAO field stays null until its getter first runs, and close resets it to null.
     */
    private TabItemDAO tabDao = null;
    private TabContentDAO tabContentDao = null;
    private PageContentDAO contentDao = null;
    private GlobalOptionsDAO globalOptionsDao = null;
    private NavigationDAO navigationDao = null;
    private NavigationItemDAO navigationItemDao = null;
    private ScreenDAO screenDao = null;
    private SoundDAO soundDao = null;
    private TextOptionsDAO textOptionsDao = null;
    private VideoDAO videoDao = null;
    private ImageDAO imageDao = null;
    private ButtonStyleDAO buttonStyleDAO = null;
    private TextDAO textDAO = null;


    /**
     * Passing null as the cursor factory makes SQLite use its default cursor.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, and also from onUpgrade after every
     * table has been dropped.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // TableUtils.createTable builds each table from its entity class's ORMLite annotations
            // and throws if the table already exists, so this must run only on an empty schema.
            TableUtils.createTable(connectionSource, Sound.class);
            TableUtils.createTable(connectionSource, Video.class);
            TableUtils.createTable(connectionSource, PageContent.class);
            TableUtils.createTable(connectionSource, Navigation.class);
            TableUtils.createTable(connectionSource, NavigationItem.class);
            TableUtils.createTable(connectionSource, Screen.class);
            TableUtils.createTable(connectionSource, TextOptions.class);
            TableUtils.createTable(connectionSource, GlobalOptions.class);
            TableUtils.createTable(connectionSource, TabItem.class);
            TableUtils.createTable(connectionSource, TabItemContent.class);
            TableUtils.createTable(connectionSource, Image.class);
            TableUtils.createTable(connectionSource, ButtonStyle.class);
            TableUtils.createTable(connectionSource, Text.class);
        } catch (SQLException e) {
            // onCreate cannot declare SQLException, so the error is logged and rethrown unchecked;
            // the open then fails and SQLiteOpenHelper's transaction around onCreate is rolled
            // back.
            Log.e(TAG, "error creating DB " + DATABASE_NAME);
            throw new RuntimeException(e);
        }
    }

    /**
     * oldVer and newVer only feed the log message, so every upgrade path does the same full reset
     * whatever the versions are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            // Drop every table and create the schema again from scratch.
            TableUtils.dropTable(connectionSource, TabItem.class, true);
            TableUtils.dropTable(connectionSource, PageContent.class, true);
            TableUtils.dropTable(connectionSource, Navigation.class, true);
            TableUtils.dropTable(connectionSource, NavigationItem.class, true);
            TableUtils.dropTable(connectionSource, Screen.class, true);
            TableUtils.dropTable(connectionSource, Sound.class, true);
            TableUtils.dropTable(connectionSource, TabItemContent.class, true);
            TableUtils.dropTable(connectionSource, TextOptions.class, true);
            TableUtils.dropTable(connectionSource, Video.class, true);
            TableUtils.dropTable(connectionSource, GlobalOptions.class, true);
            TableUtils.dropTable(connectionSource, Image.class, true);
            TableUtils.dropTable(connectionSource, ButtonStyle.class, true);
            TableUtils.dropTable(connectionSource, Text.class, true);
            // Any entity added to onCreate must also get a drop above, or createTable will fail on
            // the table that still exists.
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            Log.e(TAG, "error upgrading db " + DATABASE_NAME + "from ver " + oldVer);
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the DAO on the first call and returns the cached instance until close clears it; if
     * construction throws SQLException, the field stays null and the next call tries again.
     */
    public ButtonStyleDAO getButtonStyleDao() throws SQLException {
        if (buttonStyleDAO == null) {
            buttonStyleDAO = new ButtonStyleDAO(getConnectionSource(), ButtonStyle.class);
        }
        return buttonStyleDAO;
    }

    /**
     * Same lazy caching as getButtonStyleDao, for TabItem rows.
     */
    public TabItemDAO getTabItemDao() throws SQLException {
        if (tabDao == null) {
            tabDao = new TabItemDAO(getConnectionSource(), TabItem.class);
        }
        return tabDao;
    }

    /**
     * Same lazy caching, for PageContent rows.
     */
    public PageContentDAO getPageContentDao() throws SQLException {
        if (contentDao == null) {
            contentDao = new PageContentDAO(getConnectionSource(), PageContent.class);
        }
        return contentDao;
    }

    /**
     * Same lazy caching, for GlobalOptions rows.
     */
    public GlobalOptionsDAO getGlobalOptionsDao() throws SQLException {
        if (globalOptionsDao == null) {
            globalOptionsDao = new GlobalOptionsDAO(getConnectionSource(), GlobalOptions.class);
        }
        return globalOptionsDao;
    }

    /**
     * Same lazy caching, for Navigation rows.
     */
    public NavigationDAO getNavigationDao() throws SQLException {
        if (navigationDao == null) {
            navigationDao = new NavigationDAO(getConnectionSource(), Navigation.class);
        }
        return navigationDao;
    }

    /**
     * Same lazy caching, for NavigationItem rows.
     */
    public NavigationItemDAO getNavigationItemDao() throws SQLException {
        if (navigationItemDao == null) {
            navigationItemDao = new NavigationItemDAO(getConnectionSource(), NavigationItem.class);
        }
        return navigationItemDao;
    }

    /**
     * Same lazy caching, for Screen rows.
     */
    public ScreenDAO getScreenDao() throws SQLException {
        if (screenDao == null) {
            screenDao = new ScreenDAO(getConnectionSource(), Screen.class);
        }
        return screenDao;
    }

    /**
     * Same lazy caching, for Sound rows.
     */
    public SoundDAO getSoundDao() throws SQLException {
        if (soundDao == null) {
            soundDao = new SoundDAO(getConnectionSource(), Sound.class);
        }
        return soundDao;
    }

    /**
     * Same lazy caching; the DAO here serves TabItemContent rows, although its field is named
     * tabContentDao.
     */
    public TabContentDAO getTabContentsDao() throws SQLException {
        if (tabContentDao == null) {
            tabContentDao = new TabContentDAO(getConnectionSource(), TabItemContent.class);
        }
        return tabContentDao;
    }

    /**
     * Same lazy caching, for TextOptions rows.
     */
    public TextOptionsDAO getTextOptionsDao() throws SQLException {
        if (textOptionsDao == null) {
            textOptionsDao = new TextOptionsDAO(getConnectionSource(), TextOptions.class);
        }
        return textOptionsDao;
    }

    /**
     * Same lazy caching, for Video rows.
     */
    public VideoDAO getVideoDao() throws SQLException {
        if (videoDao == null) {
            videoDao = new VideoDAO(getConnectionSource(), Video.class);
        }
        return videoDao;
    }

    /**
     * Same lazy caching, for Image rows.
     */
    public ImageDAO getImageDao() throws SQLException {
        if (imageDao == null) {
            imageDao = new ImageDAO(getConnectionSource(), Image.class);
        }
        return imageDao;
    }

    /**
     * Same lazy caching, for Text rows.
     */
    public TextDAO getTextDAO() throws SQLException {
        if (textDAO == null) {
            textDAO = new TextDAO(getConnectionSource(), Text.class);
        }
        return textDAO;
    }

    /**
     * Closes the connection source first, then drops the cached DAOs, which still refer to that
     * closed source; getters called afterwards build new DAOs from whatever getConnectionSource
     * returns then.
     */
    @Override
    public void close() {
        super.close();
        tabDao = null;
        tabContentDao = null;
        contentDao = null;
        globalOptionsDao = null;
        navigationDao = null;
        navigationItemDao = null;
        screenDao = null;
        soundDao = null;
        textOptionsDao = null;
        videoDao = null;
        imageDao = null;
        buttonStyleDAO = null;
        textDAO = null;
    }
}
