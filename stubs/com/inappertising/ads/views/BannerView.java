/*
 * Stand-in for the ad SDK's banner view: no ad network is reachable, so a load request is logged
 * and answered with onAdLoadFailed on the main looper, after the caller has set its listener.
 */
package com.inappertising.ads.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.inappertising.ads.ad.AdParameters;

public class BannerView extends View {
    private static final String TAG = "BannerView";

    private Listener listener;

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed();
    }

    public BannerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdParameters params) {
        Log.i(TAG, "loadAd " + params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
