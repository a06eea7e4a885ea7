// Stand-in for MoPub's custom interstitial event, an ad service that is not rebuilt here: MoPub hands its listener in.
package com.mopub.mobileads;

public abstract class CustomEventInterstitial {

    /**
     * Only two callbacks here; MoPub's listener also reports loading, clicks and dismissal.
     */
    public interface CustomEventInterstitialListener {
        void onInterstitialShown();

        void onInterstitialFailed(MoPubErrorCode errorCode);
    }
}
