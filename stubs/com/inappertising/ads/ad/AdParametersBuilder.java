/*
 * Stand-in for the ad SDK's parameter builder: records each value it is given.
 */
package com.inappertising.ads.ad;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdParametersBuilder {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private AdParametersBuilder set(final String name, final Object value) {
        values.put(name, value);
        return this;
    }

    public AdParametersBuilder setAppKey(final String appKey) {
        return set("appKey", appKey);
    }

    public AdParametersBuilder setAffId(final String affId) {
        return set("affId", affId);
    }

    public AdParametersBuilder setPlacementKey(final String placementKey) {
        return set("placementKey", placementKey);
    }

    public AdParametersBuilder setPublisherId(final String publisherId) {
        return set("publisherId", publisherId);
    }

    public AdParametersBuilder setMarket(final String market) {
        return set("market", market);
    }

    public AdParametersBuilder setCreatedDate(final String createdDate) {
        return set("createdDate", createdDate);
    }

    public AdParametersBuilder setScaleToFit(final boolean scaleToFit) {
        return set("scaleToFit", scaleToFit);
    }

    public AdParametersBuilder setSize(final AdSize size) {
        return set("size", size);
    }

    public AdParameters build() {
        return new AdParameters(new LinkedHashMap<>(values));
    }
}
