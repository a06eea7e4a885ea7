// Stand-in for the Criteo ad service behind MoPub's adapter, which is not rebuilt here:
// it makes an ad from the zone and size, caches it where the views read it, and opens clicked links.
package com.mopub.mobileads.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.criteo.Criteo;
import com.criteo.utils.AdSize;
import com.criteo.utils.CriteoCacheHelper;

public class AdController {
    private static final String CLICK_URL = "https://criteo.example/click?zone=";

    private final Context context;
    private final OnAdController listener;
    private String zone;
    private AdSize adSize;
    private String type;
    private int requestType;

    public AdController(Context context, OnAdController listener) {
        this.context = context;
        this.listener = listener;
    }

    public AdController(Context context, OnAdController listener, String zone, AdSize adSize,
            Criteo.OnCriteoAdListener criteoAdListener, String type, int requestType) {
        this(context, listener);
        this.zone = zone;
        this.adSize = adSize;
        this.type = type;
        this.requestType = requestType;
    }

    public void fetchBannerAd() {
        if (zone == null || adSize == null) {
            listener.onAdFailed(400, "An ad needs a zone and a size", type);
            return;
        }
        String size = adSize.getWidth() + "x" + adSize.getHeight();
        String ad = "document.write('<a href=\"" + CLICK_URL + zone + "\">" + size + "</a>');";
        CriteoCacheHelper.cacheAd(context, type, requestType == 0 ? size : zone, ad);
        listener.onAdSuccess(ad);
    }

    public void handleUrlIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public interface OnAdController {
        void onAdSuccess(Object response);

        void onAdFailed(int errorCode, String errorMsg, String type);
    }
}
