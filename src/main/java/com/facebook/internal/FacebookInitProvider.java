/*
 * Provides a ContentProvider whose only real work is initializing the Facebook SDK when Android
 * creates the provider at app startup. Its data operations answer with 0 or null. Every override
 * logs its signature and checks DexBridge.isSDKEnabled for com.facebook. It then either returns a
 * default (0, or DexBridge's placeholder object) or times the matching safedk_ body between
 * StartTimeStats start and stop calls. onCreate also hands the provider to
 * DexBridge.providerOnCreateBefore before that check. The static initializer and constructors
 * follow the same log-then-time pattern.
 */
package com.facebook.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class FacebookInitProvider extends ContentProvider {
    /**
     * Log tag taken from the class's simple name, used for the initialization failure message.
     */
    private static final String TAG = FacebookInitProvider.class.getSimpleName();

    static {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/FacebookInitProvider;-><clinit>()V");
        // The static block runs once, when the class is loaded. Its timed body runs only if the
        // SDK is enabled at that moment.
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/internal/FacebookInitProvider;-><clinit>()V");
            safedk_FacebookInitProvider_clinit_87cd621875426e47a969fb91ed5936d3();
            startTimeStats.stopMeasure("Lcom/facebook/internal/FacebookInitProvider;-><clinit>()V");
        }
    }

    /**
     * The parameter separates this signature from the public one so logConstruction can run as an
     * argument before super().
     */
    private FacebookInitProvider(StartTimeStats startTimeStats) {
        super();
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/FacebookInitProvider;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook|Lcom/facebook/internal/FacebookInitProvider;-><init>()V");
    }

    public FacebookInitProvider() {
        this(logConstruction());
        // Stops the measurement the private constructor may have started, using the same signature
        // key.
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/internal/FacebookInitProvider;-><init>()V");
    }

    // Logs the construction before delegating and hands over the shared stats collector
    private static StartTimeStats logConstruction() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/FacebookInitProvider;-><init>()V");
        return StartTimeStats.getInstance();
    }

    /**
     * Empty body; the static initializer times it when the SDK is enabled.
     */
    static void safedk_FacebookInitProvider_clinit_87cd621875426e47a969fb91ed5936d3() {
    }

    public boolean safedk_FacebookInitProvider_onCreate_a06b4a528efa2a490d702473fe796dba() {
        try {
            // getContext() is set by the time Android calls onCreate, so the SDK receives this
            // provider's context.
            FacebookSdk.sdkInitialize(getContext());
        } catch (Exception e) {
            Log.i(TAG, "Failed to auto initialize the Facebook SDK", e);
        }

        // Returns false whether or not initialization succeeded, and onCreate passes this value
        // through unchanged.
        return false;
    }

    public int safedk_FacebookInitProvider_delete_63956ae52a1c427e0b12283a76cb7a79(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is stored, so every delete reports 0 affected rows.
        return 0;
    }

    public String safedk_FacebookInitProvider_getType_2f01fc49101dad12ba16c21de6f19ea0(Uri uri) {
        // No MIME type is declared for any URI.
        return null;
    }

    public Uri safedk_FacebookInitProvider_insert_5444d400538fc14e7e81a0e227e892df(Uri uri, ContentValues values) {
        // Inserts store nothing and return null instead of a new row URI.
        return null;
    }

    public Cursor safedk_FacebookInitProvider_query_7290881c475a00bbb0bfbcdbddeab533(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Queries return null rather than a Cursor, so callers of this provider receive no data.
        return null;
    }

    public int safedk_FacebookInitProvider_update_3cef7f82e1a8668d07a2ee1d55fd0bb4(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates change nothing and report 0 rows.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/FacebookInitProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            // Disabled SDK: reports zero rows without timing or calling the body.
            return 0;
        } else {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/internal/FacebookInitProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
            int deleted = safedk_FacebookInitProvider_delete_63956ae52a1c427e0b12283a76cb7a79(uri, selection, selectionArgs);
            startTimeStats.stopMeasure("Lcom/facebook/internal/FacebookInitProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
            return deleted;
        }
    }

    @Override
    public String getType(Uri uri) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/FacebookInitProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            // Disabled path returns whatever DexBridge.generateEmptyObject builds for the String
            // type descriptor, cast back to String.
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        } else {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/internal/FacebookInitProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
            String s = safedk_FacebookInitProvider_getType_2f01fc49101dad12ba16c21de6f19ea0(uri);
            startTimeStats.stopMeasure("Lcom/facebook/internal/FacebookInitProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
            return s;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/FacebookInitProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            // Same fallback as getType, but built for the Uri type descriptor.
            return (Uri) DexBridge.generateEmptyObject("Landroid/net/Uri;");
        } else {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/internal/FacebookInitProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
            Uri uri1 = safedk_FacebookInitProvider_insert_5444d400538fc14e7e81a0e227e892df(uri, values);
            startTimeStats.stopMeasure("Lcom/facebook/internal/FacebookInitProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
            return uri1;
        }
    }

    @Override
    public boolean onCreate() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/FacebookInitProvider;->onCreate()Z");
        // Runs before the enabled check, so DexBridge sees the provider on every onCreate, even
        // when com.facebook is disabled and initialization is skipped.
        DexBridge.providerOnCreateBefore(this);
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            return false;
        } else {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/internal/FacebookInitProvider;->onCreate()Z");
            // With the SDK enabled, FacebookSdk.sdkInitialize runs here and is timed under the
            // onCreate signature.
            boolean created = safedk_FacebookInitProvider_onCreate_a06b4a528efa2a490d702473fe796dba();
            startTimeStats.stopMeasure("Lcom/facebook/internal/FacebookInitProvider;->onCreate()Z");
            return created;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/FacebookInitProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            // Disabled path hands back DexBridge's placeholder for the Cursor type instead of
            // calling the body.
            return (Cursor) DexBridge.generateEmptyObject("Landroid/database/Cursor;");
        } else {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/internal/FacebookInitProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
            Cursor cursor = safedk_FacebookInitProvider_query_7290881c475a00bbb0bfbcdbddeab533(uri, projection, selection, selectionArgs, sortOrder);
            startTimeStats.stopMeasure("Lcom/facebook/internal/FacebookInitProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
            return cursor;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/FacebookInitProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            // Disabled SDK: reports zero updated rows without timing.
            return 0;
        } else {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.facebook", "Lcom/facebook/internal/FacebookInitProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
            // The timed body always yields 0, so the enabled and disabled paths return the same
            // count.
            int updated = safedk_FacebookInitProvider_update_3cef7f82e1a8668d07a2ee1d55fd0bb4(uri, values, selection, selectionArgs);
            startTimeStats.stopMeasure("Lcom/facebook/internal/FacebookInitProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
            return updated;
        }
    }
}
