// Stand-in for SafeDK's brand-safety touch detection: a small working replacement with the members the files call.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;

public final class DetectTouchUtils {

    private DetectTouchUtils() {
    }

    public static void webViewOnTouch(WebView webView, MotionEvent motionEvent) {
        Logger.d("SafeDK: Touch> " + webView.getClass().getName() + " " + MotionEvent.actionToString(motionEvent.getAction()));
    }
}
