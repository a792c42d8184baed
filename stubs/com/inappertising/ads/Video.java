/*
 * Stand-in for the ad SDK's video ad types: only the listener the app implements.
 */
package com.inappertising.ads;

public class Video {
    public interface VideoAdListener {
        void onAdLoaded();

        void onAdFailedToLoad(String reason);

        void onDismiss();
    }
}
