/*
 * Starts the app's shared services in order (the database helper, then the SDK, then the bundled
 * content) and releases the helper when the app ends.
 */
package com.fenledor.skins.girl.for_.minecraft;

import android.app.Application;

import com.fenledor.skins.girl.for_.minecraft.db.ContentLoader;
import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.utils.SDKUtils;

/**
 * Sets up the database, the bundled content and the ad SDK when the app starts.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, since ContentLoader.loadIfEmpty reads the database through
        // HelperFactory.getHelper().
        HelperFactory.setHelper(getApplicationContext());
        SDKUtils.init(getApplicationContext());
        ContentLoader.loadIfEmpty(this);
    }

    @Override
    public void onTerminate() {
        HelperFactory.releaseHelper();
        super.onTerminate();
    }
}
