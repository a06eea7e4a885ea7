/*
 * A WebView that fetches a banner ad for a MoPub custom event and displays it. Call the
 * five-argument OnCriteoAdInitialization first to store the zone, size, request type and listener
 * and to start CriteoSync, then setAdListener, then fetchAd. fetchAd calls requestAd, which either
 * starts an AdController fetch at once or first resolves the limit-ad-tracking value through
 * FindDeviceLMT, whose success callback starts the same fetch. fetchAd then reads whatever HTML
 * the cache holds, wraps it in a page, loads it and reports the result to the MoPub listener.
 * AdController results go to the Criteo listener, and most entry points return early when
 * DexBridge reports "com.mopub" disabled.
 */
package com.mopub.mobileads.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.criteo.Criteo;
import com.criteo.Gdpr;
import com.criteo.controller.FindDeviceLMT;
import com.criteo.parser.JsonParser;
import com.criteo.sync.sdk.CriteoSync;
import com.criteo.sync.sdk.CriteoSyncOptions;
import com.criteo.utils.AdSize;
import com.criteo.utils.CriteoCacheHelper;
import com.criteo.utils.PreferenceDataUtils;
import com.criteo.utils.Tracer;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.controller.AdController;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.MoPubNetworkBridge;

/*******
 * The criteo.Stories.CriteoBanner encapsulates a WebView for displaying
 * a banner ad.
 */
public class CriteoBannerView extends WebView implements
        AdController.OnAdController,
        FindDeviceLMT.OnFindDeviceLMTListener {

    /**
     * Raw ad payload stored by onAdSuccess; the Object is cast to String, so any other type throws
     * ClassCastException.
     */
    String response;
    private static final String TAG = "criteo.Stories.CriteoBanner";
    private Context mContext;
    private String mUrl;
    /**
     * Zone id as a decimal string, passed to AdController and used as the cache key when
     * requestType is non-zero.
     */
    private String request_identifiers;
    private AdSize adSize;
    private Criteo.OnCriteoAdListener mOnCriteoAdListener;
    private StringBuilder mGetCacheHtml;
    /**
     * 0 means the cache is looked up by display size such as "320x50"; any other value means it is
     * looked up by zone id.
     */
    int requestType;
    /**
     * When true, requestAd makes no network call and only reports request and fetched to the
     * Criteo listener.
     */
    private boolean mTestMode;

    /*******
     * Constructor
     */
    public CriteoBannerView(Context context) {
        super(context);
        init();

    }

    /**
     * Sets only the context and zone, leaving adSize, requestType and the listener unchanged;
     * without a prior setSize, fetchAd fails with NETWORK_INVALID_STATE.
     */
    public void OnCriteoAdInitialization(Context context, int zoneId) {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return;
        Tracer.debug(TAG, "setOnCriteoAdListener: ");
        mContext = context;
        request_identifiers = String.valueOf(zoneId);

        // With parsed app config, CriteoSync starts only if sync is enabled and an integration id
        // exists; with no config it falls back to the fixed "PublisherSDK" id.
        if (JsonParser.appConfigInfo != null) {
            if (JsonParser.appConfigInfo.isSync_enabled() && JsonParser.appConfigInfo.getIntegrationid() != null) {
                CriteoSyncOptions syncOptions = new CriteoSyncOptions()
                        .withLoggingEnabled(false)
                        .withIntegrationId(JsonParser.appConfigInfo.getIntegrationid());
                CriteoSync.init(context, syncOptions);
            }
        } else {
            CriteoSyncOptions syncOptions = new CriteoSyncOptions()
                    .withLoggingEnabled(false)
                    .withIntegrationId("PublisherSDK");
            CriteoSync.init(context, syncOptions);
        }
    }

    /**
     * Full initialization: every field that fetchAd and the AdController need is set here, so this
     * must run before fetchAd.
     */
    public void OnCriteoAdInitialization(Context context, int zoneId, AdSize adSize, int requestType, Criteo.OnCriteoAdListener listener) {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return;
        Tracer.debug(TAG, "setOnCriteoAdListener: ");
        mContext = context;
        request_identifiers = String.valueOf(zoneId);
        this.adSize = adSize;
        this.requestType = requestType;
        mOnCriteoAdListener = listener;

        if (JsonParser.appConfigInfo != null) {
            if (JsonParser.appConfigInfo.isSync_enabled() && JsonParser.appConfigInfo.getIntegrationid() != null) {
                CriteoSyncOptions syncOptions = new CriteoSyncOptions()
                        .withLoggingEnabled(false)
                        .withIntegrationId(JsonParser.appConfigInfo.getIntegrationid());
                CriteoSync.init(context, syncOptions);
            }
        } else {
            CriteoSyncOptions syncOptions = new CriteoSyncOptions()
                    .withLoggingEnabled(false)
                    .withIntegrationId("PublisherSDK");
            CriteoSync.init(context, syncOptions);
        }
    }

    /**
     * Each touch is handed to DetectTouchUtils before normal dispatch, and this happens whatever
     * isSDKEnabled returns.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DexBridge.isSDKEnabled("com.mopub");
        DetectTouchUtils.webViewOnTouch(this,motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /*******
     * Called once from the constructor; only traces the call
     */
    protected void init() {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return;
        Tracer.debug(TAG, "init: ");
    }

    public void setSize(AdSize adSize) {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return;
        this.adSize = adSize;
    }

    /**
     * A setter despite its name: it stores the flag that switches requestAd between live and demo
     * behaviour.
     */
    public void isTestMode(boolean testMode) {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return;
        mTestMode = testMode;
    }

    /** Requests a banner ad **/
    public void requestAd() {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return;
        Log.d("request Ad","SKR");
        Tracer.debug(TAG, "requestAd: ");

        // Stored LMT and GAID values are cleared at the start of every request, before the LMT is
        // read back below.
        PreferenceDataUtils.clearStoreByKey(mContext, PreferenceDataUtils.LMT);
        PreferenceDataUtils.clearStoreByKey(mContext, PreferenceDataUtils.GAID);

        //Applying the GDPR function
        Gdpr gdpr = new Gdpr();
        // GDPR compliance is evaluated with the current context before any live fetch is started.
        gdpr.getGdprCompliance(mContext);

        //Live Ad
        if (!mTestMode) {

            //Retrieving find LMT function Value
            String lmt = PreferenceDataUtils.getLMT(mContext);

            // The Criteo listener hears onAdRequest before either the direct fetch or the LMT
            // lookup begins.
            if (getOnCriteoAdListener() != null)
                getOnCriteoAdListener().onAdRequest(Criteo.ADType.BANNER);

            //Find Device LMT function
            if ((lmt != null) && (!lmt.trim().isEmpty())) {
                AdController controller = new AdController(getContext(), this, request_identifiers, adSize, mOnCriteoAdListener, "MOPUB_BANNER", requestType);
                controller.fetchBannerAd();
            } else {
                FindDeviceLMT find_device_lmt = new FindDeviceLMT(mContext, this);
                find_device_lmt.fetchLMT();
            }

        } else if (mTestMode) {
            //Demo Ad
            if (getOnCriteoAdListener() != null)
                getOnCriteoAdListener().onAdRequest(Criteo.ADType.BANNER);

            // In test mode, request and fetched are reported back to back with no network work.
            if (getOnCriteoAdListener() != null)
                getOnCriteoAdListener().onAdFetched(Criteo.ADType.BANNER);

        }
    }

    /*************************************
     * Request for cache Response.
     *************************************/

    public void fetchAd() {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return;
        //call to Request an ad
        requestAd();

        // Without a MoPub listener, only the request side effects of requestAd happen.
        if (listener == null) {
            return;
        }

        if (adSize == null || request_identifiers == null) {
            listener.onBannerFailed(MoPubErrorCode.NETWORK_INVALID_STATE);
            return;
        }

        /** Getting the data from the cache **/
        if (listener != null) {
            // Builds the size key from width and height, e.g. 320 and 50 give "320x50".
            String displaySize=adSize.getWidth() + "x" + adSize.getHeight();
            if (requestType==0)
                mGetCacheHtml = CriteoCacheHelper.retrieveAd(mContext, "MOPUB_BANNER", displaySize);
            else
                mGetCacheHtml = CriteoCacheHelper.retrieveAd(mContext, "MOPUB_BANNER", request_identifiers);
            /*****
             * Load the ad to CriteoBanner
             */
            if (!TextUtils.isEmpty(mGetCacheHtml)) {
                // JavaScript is needed because the cached ad is run as a script; the background is
                // transparent and scrolling is off so only the ad shows.
                getSettings().setJavaScriptEnabled(true);
                setWebViewClient(new WebViewClient());
                setBackgroundColor(Color.TRANSPARENT);
                setScrollContainer(false);
                getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // The cached text is placed inside a script tag, so it must be JavaScript rather
                // than markup; the body has zero margin and centered text.
                String data = "<html><body style='text-align:center; margin:0px; padding:0px; horizontal-align:center;'>" +
                        "<script>" +
                        mGetCacheHtml +
                        "</script>" +
                        "</body></html>";
                MoPubNetworkBridge.webviewLoadDataWithBaseURL(this, null, data, "text/html", "utf-8", null);
                // After loading, the client is replaced with one that sends every URL to
                // AdController.handleUrlIntent and returns true, so the WebView never navigates
                // itself.
                setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url != null) {
                            AdController adController = new AdController(getContext(), CriteoBannerView.this);
                            adController.handleUrlIntent(url);
                        }
                        return true;
                    }

                    public void onPageFinished(WebView webView, String url) {

                        super.onPageFinished(webView, url);
                    }
                });
                // MoPub receives this view's root view as the loaded banner.
                listener.onBannerLoaded(this.getRootView());
                // The cleanup key is "MOPUB_BANNER" plus the size, e.g. "MOPUB_BANNER320x50",
                // whatever requestType chose for the lookup.
                CriteoCacheHelper.CleanAd(mContext, "MOPUB_BANNER" + displaySize);
            } else {
                if (listener != null) {
                    // An empty or missing cache entry is reported to MoPub as NO_FILL.
                    listener.onBannerFailed(MoPubErrorCode.NO_FILL);
                }
            }
        }
    }

    /** MoPub banner listener **/
    private CustomEventBanner.CustomEventBannerListener listener;

    public void setAdListener(CustomEventBanner.CustomEventBannerListener listener) {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return;

        this.listener = listener;
    }

    //Collapses to zero size while the MoPub SDK is disabled
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While disabled, the view measures to 0x0 so it takes no layout space.
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            setMeasuredDimension(0, 0);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns null while disabled, so every caller's null check suppresses Criteo callbacks.
     */
    public Criteo.OnCriteoAdListener getOnCriteoAdListener() {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return null;
        Tracer.debug(TAG, "getOnCriteoAdListener: " + mOnCriteoAdListener);
        return mOnCriteoAdListener;
    }

    /**
     * The lmt argument is not used; the fetch uses the same fields as the live path in requestAd.
     */
    public void onFindDeviceLMTSuccess(String lmt) {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return;

        AdController controller = new AdController(getContext(), this, request_identifiers, adSize, mOnCriteoAdListener, "MOPUB_BANNER", requestType);
        controller.fetchBannerAd();
    }

    public void onFindDeviceLMTFailed() {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return;
    }

    public void onAdSuccess(Object response) {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return;
        Tracer.debug(TAG, "onFetchHtmlAdSuccess: ");
        this.response = (String) response;
        if (getOnCriteoAdListener() != null)
            getOnCriteoAdListener().onAdFetched(Criteo.ADType.BANNER);

    }

    /**
     * Only a banner request failure is forwarded to the Criteo listener; the error code, message
     * and type go nowhere, and the MoPub listener is not told.
     */
    public void onAdFailed(int errorCode, String errorMsg, String type) {
        if (!DexBridge.isSDKEnabled("com.mopub"))
            return;
        Tracer.debug(TAG, "onFetchHtmlAdFailed: ");
        if (getOnCriteoAdListener() != null)
            getOnCriteoAdListener().onAdRequestFailed(Criteo.ADType.BANNER);
    }
}
