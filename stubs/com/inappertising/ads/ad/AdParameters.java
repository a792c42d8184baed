/*
 * Stand-in for the ad SDK's request parameters: the values set through AdParametersBuilder,
 * kept so that the logged requests show them.
 */
package com.inappertising.ads.ad;

import java.util.Map;

public class AdParameters {
    private final Map<String, Object> values;

    AdParameters(final Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
