// Stand-in for Criteo's user sync, an ad service that is not rebuilt here: it keeps the options it is given.
package com.criteo.sync.sdk;

import android.content.Context;

import com.criteo.utils.Tracer;

public final class CriteoSync {
    private static final String TAG = "criteo.CriteoSync";

    private static volatile CriteoSyncOptions options;

    private CriteoSync() {
    }

    public static void init(Context context, CriteoSyncOptions syncOptions) {
        options = syncOptions;
        if (syncOptions.loggingEnabled) {
            Tracer.debug(TAG, "init: integration id " + syncOptions.integrationId);
        }
    }
}
