// Stand-in for Criteo's stored device values, an ad service that is not rebuilt here:
// kept in the app's SharedPreferences.
package com.criteo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceDataUtils {
    public static final String LMT = "LMT";
    public static final String GAID = "GAID";

    private PreferenceDataUtils() {
    }

    private static SharedPreferences store(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getLMT(Context context) {
        return store(context).getString(LMT, null);
    }

    public static void storeByKey(Context context, String key, String value) {
        store(context).edit().putString(key, value).apply();
    }

    public static void clearStoreByKey(Context context, String key) {
        store(context).edit().remove(key).apply();
    }
}
