// Stand-in for SafeDK's runtime bridge: a small working replacement with the members the files call.
// The system property "safedk.disabled" names the SDKs switched off, comma-separated.
package com.safedk.android.internal;

import android.content.ContentProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.utils.Logger;

import java.util.Arrays;

public final class DexBridge {

    private DexBridge() {
    }

    public static boolean isSDKEnabled(String sdk) {
        String disabled = System.getProperty("safedk.disabled", "");
        return !Arrays.asList(disabled.split("\\s*,\\s*")).contains(sdk);
    }

    // Takes "sdk|method": starts measuring the method when its SDK is enabled
    public static boolean startMeasureIfSDKEnabled(String sdkAndMethod) {
        int separator = sdkAndMethod.indexOf('|');
        String sdk = sdkAndMethod.substring(0, separator);
        if (!isSDKEnabled(sdk)) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure(sdk, sdkAndMethod.substring(separator + 1));
        return true;
    }

    // The empty value of a type, given as its descriptor
    public static Object generateEmptyObject(String typeDescriptor) {
        switch (typeDescriptor) {
            case "Ljava/lang/String;":
                return "";
            case "Landroid/net/Uri;":
                return Uri.EMPTY;
            case "Landroid/database/Cursor;":
                return new MatrixCursor(new String[0]);
            default:
                return null;
        }
    }

    public static void providerOnCreateBefore(ContentProvider provider) {
        Logger.d("SafeDK: Provider> creating " + provider.getClass().getName());
    }
}
