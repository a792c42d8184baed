/*
 * Stand-in for the ad SDK's SDKManager: the ad service is not rebuilt and no ad network is
 * reachable, so no ad is ever served. Each request is written to the log, and a video request
 * answers its listener with a failure on the main looper.
 */
package com.inappertising.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.inappertising.ads.ad.AdParameters;

public class SDKManager {
    private static final String TAG = "SDKManager";
    private static final SDKManager INSTANCE = new SDKManager();

    private Video.VideoAdListener videoAdListener;

    public static SDKManager get() {
        return INSTANCE;
    }

    public void showDialogAd(final Activity activity) {
        Log.i(TAG, "showDialogAd " + activity.getClass().getSimpleName() + ": no ad served");
    }

    public void showFullscreenAd(final Context context, final AdParameters params) {
        Log.i(TAG, "showFullscreenAd " + params + ": no ad served");
    }

    public void setVideoAdListener(final Video.VideoAdListener listener) {
        videoAdListener = listener;
    }

    public void showVideoAd(final Activity activity) {
        Log.i(TAG, "showVideoAd " + activity.getClass().getSimpleName());
        final Video.VideoAdListener listener = videoAdListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad("no ad network");
                }
            });
        }
    }
}
