/*
 * Stand-in for the ad SDK's event tracker: the tracking service is not rebuilt, so each event and
 * activity start or stop is written to the log with its parameters instead of being sent.
 */
package com.inappertising.ads.tracking;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ModernTracker {
    private static final String TAG = "ModernTracker";
    private static ModernTracker instance;

    public enum TrackEvent {
        IMPRESSION,
        INSTALL
    }

    public static synchronized ModernTracker getInstance(final Context context) {
        if (instance == null) {
            instance = new ModernTracker();
        }
        return instance;
    }

    public void sendEvent(final TrackEvent event, final Map<String, String> params) {
        sendEvent(event.name(), params);
    }

    public void sendEvent(final String event, final Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    public void activityStart(final Activity activity) {
        Log.i(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void activityStop(final Activity activity) {
        Log.i(TAG, "stop " + activity.getClass().getSimpleName());
    }
}
