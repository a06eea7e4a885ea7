// Stand-in for Criteo's interstitial ad activity, an ad service that is not rebuilt here:
// it shows the ad in a WebView and sends a link click and its close back as local "action" broadcasts.
package com.criteo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InterstialHtmlAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String ad = intent.getBooleanExtra("TEST_MODE", false)
                ? "document.write('Criteo test ad for zone " + intent.getStringExtra("ZONE_ID") + "');"
                : intent.getStringExtra("cache");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                sendAction("click", url);
                return true;
            }
        });
        webView.loadDataWithBaseURL(null, "<html><body><script>" + ad + "</script></body></html>", "text/html", "utf-8", null);
        setContentView(webView);
    }

    @Override
    public void finish() {
        sendAction("close", "close");
        super.finish();
    }

    private void sendAction(String name, String params) {
        Intent action = new Intent("action");
        action.putExtra("name", name);
        action.putExtra("params", params);
        LocalBroadcastManager.getInstance(this).sendBroadcast(action);
    }
}
