// Stand-in for Criteo's ad cache, an ad service that is not rebuilt here:
// each ad is kept in the app's SharedPreferences under its type and key joined.
package com.criteo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class CriteoCacheHelper {
    private static final String CACHE = "criteo_ad_cache";

    private CriteoCacheHelper() {
    }

    private static SharedPreferences cache(Context context) {
        return context.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
    }

    public static void cacheAd(Context context, String type, String key, String ad) {
        cache(context).edit().putString(type + key, ad).apply();
    }

    // The cached ad, empty when there is none
    public static StringBuilder retrieveAd(Context context, String type, String key) {
        return new StringBuilder(cache(context).getString(type + key, ""));
    }

    public static void CleanAd(Context context, String typeAndKey) {
        cache(context).edit().remove(typeAndKey).apply();
    }
}
