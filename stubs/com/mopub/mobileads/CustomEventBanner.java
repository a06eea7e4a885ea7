// Stand-in for MoPub's custom banner event, an ad service that is not rebuilt here: MoPub hands its listener in.
package com.mopub.mobileads;

import android.view.View;

public abstract class CustomEventBanner {

    /**
     * Only two callbacks here; MoPub's listener also reports clicks and expansion.
     */
    public interface CustomEventBannerListener {
        void onBannerLoaded(View bannerView);

        void onBannerFailed(MoPubErrorCode errorCode);
    }
}
