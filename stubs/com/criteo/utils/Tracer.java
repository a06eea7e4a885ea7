// Stand-in for Criteo's tracer, an ad service that is not rebuilt here: a debug log.
package com.criteo.utils;

import android.util.Log;

public final class Tracer {

    private Tracer() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
