// Stand-in for SafeDK's start-time statistics: a small working replacement with the members the files call.
package com.safedk.android.analytics;

import android.os.SystemClock;

import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public final class StartTimeStats {
    private static final StartTimeStats instance = new StartTimeStats();

    private final Map<String, String> sdkByMethod = new HashMap<>();
    private final Map<String, Long> startByMethod = new HashMap<>();

    private StartTimeStats() {
    }

    public static StartTimeStats getInstance() {
        return instance;
    }

    public synchronized void startMeasure(String sdk, String method) {
        sdkByMethod.put(method, sdk);
        startByMethod.put(method, SystemClock.elapsedRealtime());
    }

    // Logs a finished measure; a method that was not started is ignored
    public synchronized void stopMeasure(String method) {
        Long start = startByMethod.remove(method);
        String sdk = sdkByMethod.remove(method);
        if (start == null) {
            return;
        }
        Logger.d("SafeDK: Time> " + sdk + " " + method + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
    }
}
