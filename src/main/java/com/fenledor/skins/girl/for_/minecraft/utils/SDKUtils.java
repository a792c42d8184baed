/*
 * Holds the context that the ad calls need; init sets it, and isReady reports whether it is set.
 */
package com.fenledor.skins.girl.for_.minecraft.utils;

import android.content.Context;

import com.inappertising.ads.SDKManager;

/**
 * Keeps the app's context for the ad SDK. It is set up once when the app starts.
 */
public class SDKUtils {

    private static Context context;

    public static void init(final Context appContext) {
        context = appContext;
    }

    public static boolean isReady() {
        // False before init, and false again after init(null).
        return context != null;
    }

    public static void showFullscreenAd() {
        SDKManager.get().showFullscreenAd(context, DeviceUtils.getAdFullscreenParams(context));
    }
}
