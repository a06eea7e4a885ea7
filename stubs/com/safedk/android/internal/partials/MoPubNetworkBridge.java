// Stand-in for SafeDK's MoPub network bridge: a small working replacement with the members the files call.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.utils.Logger;

public final class MoPubNetworkBridge {

    private MoPubNetworkBridge() {
    }

    public static void webviewLoadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
        Logger.d("SafeDK: Network> " + webView.getClass().getName() + " loads data with base URL " + baseUrl);
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
