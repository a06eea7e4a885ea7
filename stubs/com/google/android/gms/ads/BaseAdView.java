// Stand-in for Google Mobile Ads' base ad view, an ad service that is not rebuilt here:
// it keeps what is set, and delivers its ad on the main looper unless paused or destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {

    // The stand-in's ad manager
    static final class AdManager {
        private final VideoController videoController = new VideoController();

        VideoController getVideoController() {
            return videoController;
        }
    }

    final AdManager zzvw = new AdManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delivery = this::deliverAd;
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean loading;
    private boolean paused;

    public BaseAdView(Context context, int adViewType) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs, int adViewType) {
        super(context, attrs);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyle, int adViewType) {
        super(context, attrs, defStyle);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    // The stand-in serves no mediated ads
    public String getMediationAdapterClassName() {
        return null;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        if (!paused) {
            handler.post(delivery);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(delivery);
    }

    // Posts only the delivery that pause held back
    public void resume() {
        if (paused && loading) {
            handler.post(delivery);
        }
        paused = false;
    }

    public void destroy() {
        handler.removeCallbacks(delivery);
        loading = false;
    }

    private void deliverAd() {
        loading = false;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
