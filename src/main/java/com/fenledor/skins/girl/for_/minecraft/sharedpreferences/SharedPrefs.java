/*
 * Wraps one private SharedPreferences file holding a sound id and two JSON maps from package name
 * to boolean: a regular map and a promo map. Each map setter parses the whole stored string,
 * changes one key and writes it back. The getters return "{}" when nothing is stored, so callers
 * can always build a JSONObject from them.
 */
package com.fenledor.skins.girl.for_.minecraft.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SharedPrefs {

    private static final String APP_SHARED_PREFS = SharedPrefs.class
            .getSimpleName();
    /**
     * This field is static, so each new SharedPrefs replaces the handle for every instance, and
     * methods rely on a constructor having run first.
     */
    static SharedPreferences sPref;

    private static final String MUSIC_NAME = "MUSIC_NAME";
    private static final String PACKAGES = "PACKAGES";
    private static final String PACKAGES_PROMO = "PACKAGES_PROMO";


    public SharedPrefs(Context context) {
        sPref = context.getSharedPreferences(APP_SHARED_PREFS,
                Context.MODE_PRIVATE);
    }

    public void setSoundID(String value) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(MUSIC_NAME, value);
        // commit writes synchronously, whereas the package setters use apply, which writes in the
        // background.
        ed.commit();
    }

    public String getSoundID() {
        return sPref.getString(MUSIC_NAME, "");
    }


    /**
     * This is a read-modify-write with no locking; a parse or put failure is swallowed and leaves
     * the stored map as it was.
     */
    public void setPackages4Install(String packageName, boolean isInstalled) {
        try {
            JSONObject json = new JSONObject(getPackages4Install());
            json.put(packageName, isInstalled);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES, json.toString());
            ed.apply();
        } catch (Exception e) {
        }
    }

    public String getPackages4Install() {
        return sPref.getString(PACKAGES, "{}");
    }

    public void setPackages4InstallPromo(String packageName, boolean isInstalled) {
        try {
            JSONObject json = new JSONObject(getPackages4InstallPromo());
            json.put(packageName, isInstalled);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES_PROMO, json.toString());
            ed.apply();
        } catch (Exception e) {
        }
    }

    public String getPackages4InstallPromo() {
        return sPref.getString(PACKAGES_PROMO, "{}");
    }

}
