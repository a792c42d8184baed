/*
 * Builds the fixed parameter map sent with app wall analytics events from three string resources.
 */
package com.fenledor.skins.girl.for_.minecraft.analytics;

import android.content.Context;

import com.fenledor.skins.girl.for_.minecraft.R;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {

    /**
     * The ids sent with the app wall's events, from the string resources.
     */
    public static Map<String, String> constructParamsAppWall(final Context context) {
        // A new map on each call, so a caller can add entries without changing anyone else's map.
        final HashMap<String, String> result = new HashMap<>();
        result.put("aff", context.getString(R.string.aff_id));
        result.put("pub", context.getString(R.string.user_id));
        result.put("app", context.getString(R.string.app_key));
        return result;
    }
}
