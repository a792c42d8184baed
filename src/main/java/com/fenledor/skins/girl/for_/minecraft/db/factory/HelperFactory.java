/*
 * A static holder that every DAO lookup goes through. It takes its one DatabaseHelper from
 * ORMLite's OpenHelperManager.
 */
package com.fenledor.skins.girl.for_.minecraft.db.factory;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.fenledor.skins.girl.for_.minecraft.db.DatabaseHelper;

/**
 * Holds the app's one DatabaseHelper, set up when the app starts and released when it ends.
 */
public class HelperFactory {

    private static DatabaseHelper databaseHelper;

    /**
     * Returns null before setHelper runs and after releaseHelper.
     */
    public static DatabaseHelper getHelper() {
        return databaseHelper;
    }

    public static void setHelper(Context context) {
        databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    /**
     * Clearing the field makes later getHelper calls return null rather than a released helper.
     */
    public static void releaseHelper() {
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
    }
}
