/*
 * Handles package-added and package-install broadcasts. When the new package is flagged true in
 * either of the two JSON maps kept by SharedPrefs, it clears that flag and sends an install event
 * through ModernTracker. The regular map and the promo map are checked in separate try blocks, so
 * a failure in the first still lets the second run.
 */
package com.fenledor.skins.girl.for_.minecraft.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.inappertising.ads.tracking.ModernTracker;
import com.fenledor.skins.girl.for_.minecraft.analytics.AnalyticsHelper;
import com.fenledor.skins.girl.for_.minecraft.sharedpreferences.SharedPrefs;

import org.json.JSONObject;

public class AppInstallingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {


        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals(Intent.ACTION_PACKAGE_INSTALL)) {

            final SharedPrefs sharedPrefs = new SharedPrefs(context);

            try {

                // The data string looks like package:name, so index 1 is the part after the colon;
                // for example, package:com.example.app gives com.example.app.
                String packageName = intent.getDataString().split(":", -1)[1];
                JSONObject json = new JSONObject(sharedPrefs.getPackages4Install());
                // getBoolean throws when the name is absent, and the empty catch then ends this
                // block without an event.
                boolean isInstalled = json.getBoolean(packageName);

                if (isInstalled) {
                    // Clearing the flag means a later broadcast for the same package finds false
                    // and sends nothing.
                    sharedPrefs.setPackages4Install(packageName, false);
                    ModernTracker.getInstance(context).sendEvent(ModernTracker.TrackEvent.INSTALL, AnalyticsHelper.constructParamsAppWall(context));
                }
            } catch (Exception e) {
            }

            try {

                String packageName = intent.getDataString().split(":", -1)[1];
                JSONObject json = new JSONObject(sharedPrefs.getPackages4InstallPromo());
                boolean isInstalled = json.getBoolean(packageName);

                if (isInstalled) {
                    sharedPrefs.setPackages4InstallPromo(packageName, false);
                    ModernTracker.getInstance(context).sendEvent("PROMO_INSTALL", AnalyticsHelper.constructParamsAppWall(context));
                }
            } catch (Exception e) {
            }
        }
    }
}
