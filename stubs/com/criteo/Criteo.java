// Stand-in for Criteo's SDK entry types, an ad service that is not rebuilt here.
package com.criteo;

public final class Criteo {

    private Criteo() {
    }

    public enum ADType {
        BANNER,
        INTERSTITIAL
    }

    public interface OnCriteoAdListener {
        void onAdRequest(ADType adType);

        void onAdFetched(ADType adType);

        void onAdRequestFailed(ADType adType);

        void onAdDisplayed(ADType adType);

        void onAdDisplayNoAd(ADType adType);

        void onAdClicked(ADType adType);

        void onAdClosed(ADType adType);
    }
}
