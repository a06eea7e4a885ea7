/*
 * Wraps an interstitial ad in a FrameLayout that fetches ad content through AdController and later
 * shows it by launching InterstialHtmlAdActivity. requestAd clears the stored LMT and GAID values
 * first. It then fetches at once if a non-blank LMT is stored, or asks FindDeviceLMT for one and
 * starts the same fetch in onFindDeviceLMTSuccess. displayAd reads the cached ad stored under
 * "MOPUB_INTERSTITIAL", keyed by either the size or the zone id, launches the activity, reports it
 * as shown and immediately requests the next ad. Clicks and closes arrive as local broadcasts and
 * are forwarded to the Criteo listener until onDestroy unregisters the receiver.
 */
package com.mopub.mobileads.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.criteo.Criteo;
import com.criteo.controller.FindDeviceLMT;
import com.criteo.parser.JsonParser;
import com.criteo.receiver.ActionReceiver;
import com.criteo.sync.sdk.CriteoSync;
import com.criteo.sync.sdk.CriteoSyncOptions;
import com.criteo.utils.AdSize;
import com.criteo.utils.CriteoCacheHelper;
import com.criteo.utils.PreferenceDataUtils;
import com.criteo.utils.Tracer;
import com.criteo.view.InterstialHtmlAdActivity;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.controller.AdController;
import com.safedk.android.internal.DexBridge;

/**
 * Serves as the callback target for AdController fetch results, for FindDeviceLMT lookups and for
 * ActionReceiver user actions.
 */
public class CriteoInterstitialView extends FrameLayout implements AdController.OnAdController, FindDeviceLMT.OnFindDeviceLMTListener, ActionReceiver.OnActionListener {

    private static final String TAG = "criteo.Stories.CriteoInterstitialAd";
    private Context mContext;
    private String adUnit;
    /**
     * MoPub-side listener set through setAdListener; set it before displayAd, which reports shown
     * or failed results through it.
     */
    CustomEventInterstitial.CustomEventInterstitialListener listener;
    /**
     * Zone id held as a string; it is passed to AdController and is the cache key when requestType
     * is nonzero.
     */
    private String request_identifiers;
    private boolean mTestMode;
    public static String INTERSTITIAL_TYPE = "interstitial_type";
    private Criteo.OnCriteoAdListener mOnCriteoAdListener;
    private AdSize adSize;
    /**
     * A value of 0 makes the "WxH" size string the cache key; any other value makes the zone id
     * the key.
     */
    int requestType;
    private ActionReceiver actionReceiver;

    private int btnLocation = 0;
    public static int CLOSE_BUTTON_LOCATION_TOP_LEFT = 1;
    public static int CLOSE_BUTTON_LOCATION_TOP_RIGHT = 2;
    public static int CLOSE_BUTTON_LOCATION_BOTTOM_LEFT = 3;
    public static int CLOSE_BUTTON_LOCATION_BOTTOM_RIGHT = 4;

    public CriteoInterstitialView(Context context) {
        super(context);
        init();
    }

    public CriteoInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CriteoInterstitialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Leaves adSize null, so displayAd outside test mode fails with NETWORK_INVALID_STATE, and
     * registers no action receiver.
     */
    public CriteoInterstitialView(Context context, int zoneId) {
        super(context);
        mContext = context;
        request_identifiers = String.valueOf(zoneId);

        // Sync starts with the configured integration id only if a config is loaded, sync is
        // enabled and an id exists; with no config at all it uses the fixed "PublisherSDK" id.
        if (JsonParser.appConfigInfo!=null){
            if (JsonParser.appConfigInfo.isSync_enabled()) {
                if (JsonParser.appConfigInfo.getIntegrationid()!=null){
                    CriteoSyncOptions options = new CriteoSyncOptions()
                            .withLoggingEnabled(false)
                            .withIntegrationId(JsonParser.appConfigInfo.getIntegrationid());

                    CriteoSync.init(context, options);
                }

            }
        }else{
            CriteoSyncOptions options = new CriteoSyncOptions()
                    .withLoggingEnabled(false)
                    .withIntegrationId("PublisherSDK");
            CriteoSync.init(context, options);
        }
    }

    public CriteoInterstitialView(Context context, int zoneId, AdSize adSize, int requestType, Criteo.OnCriteoAdListener onCriteoAdListener) {
        super(context);
        mContext = context;
        request_identifiers = String.valueOf(zoneId);
        mOnCriteoAdListener = onCriteoAdListener;
        this.adSize = adSize;
        this.requestType = requestType;
        // The receiver gets local broadcasts with action "action" and passes them to onActionData.
        actionReceiver = new ActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action");
        try {
            // An IllegalStateException here is swallowed, so construction continues without click
            // and close forwarding.
            LocalBroadcastManager.getInstance(mContext).registerReceiver(actionReceiver, filter);

        }catch (IllegalStateException e){

        }
        if (JsonParser.appConfigInfo!=null){
            if (JsonParser.appConfigInfo.isSync_enabled()) {
                if (JsonParser.appConfigInfo.getIntegrationid()!=null){
                    CriteoSyncOptions options = new CriteoSyncOptions()
                            .withLoggingEnabled(false)
                            .withIntegrationId(JsonParser.appConfigInfo.getIntegrationid());

                    CriteoSync.init(context, options);
                }

            }
        }else{
            CriteoSyncOptions options = new CriteoSyncOptions()
                    .withLoggingEnabled(false)
                    .withIntegrationId("PublisherSDK");
            CriteoSync.init(context, options);
        }
    }



    public Criteo.OnCriteoAdListener getOnCriteoAdListener() {
        Tracer.debug(TAG, "getOnCriteoAdListener: " + mOnCriteoAdListener);
        return mOnCriteoAdListener;
    }

    /**
     * Only logs; the zoneId constructors do not call it.
     */
    protected void init() {
        Tracer.debug(TAG, "init: ");
    }

    public void displayAd() {
        Tracer.debug(TAG, "showAd: ");

        if (!mTestMode) {
            // Display the interstitial real ad
            if (adSize == null) {
                listener.onInterstitialFailed(MoPubErrorCode.NETWORK_INVALID_STATE);
                return;
            }
            // For example, an AdSize of 320 by 480 gives "320x480", which is sent to the activity
            // and used as the cache key when requestType is 0.
            String sizeString = adSize.getWidth()+ "x" + adSize.getHeight();
            String adString = null;

            if(requestType == 0){
                adString = sizeString;
            }else{
                adString = request_identifiers;
            }

            // The type string must match the one given to AdController in requestAd; a null or
            // empty result falls through to the NO_FILL branch.
            StringBuilder stringBuilder = CriteoCacheHelper.retrieveAd(mContext, "MOPUB_INTERSTITIAL", adString);

            if (mContext != null) {

                if(!TextUtils.isEmpty(stringBuilder)) {
                    if (getOnCriteoAdListener() != null)
                        getOnCriteoAdListener().onAdDisplayed(Criteo.ADType.INTERSTITIAL);

                    Intent interIntent = new Intent(mContext, InterstialHtmlAdActivity.class);
                    interIntent.putExtra("size", sizeString);
                    interIntent.putExtra("TEST_MODE", mTestMode);
                    interIntent.putExtra(INTERSTITIAL_TYPE, 2);
                    interIntent.putExtra("cache", stringBuilder.toString());
                    // NEW_TASK is required when starting an activity from a context that may not
                    // be an Activity.
                    interIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(interIntent);
                    listener.onInterstitialShown();
                    // Prefetches right after showing so the cache can hold an ad for the next
                    // displayAd.
                    requestAd();

                }else{
                    listener.onInterstitialFailed(MoPubErrorCode.NO_FILL);
                    if (getOnCriteoAdListener() != null)
                        getOnCriteoAdListener().onAdDisplayNoAd(Criteo.ADType.INTERSTITIAL);
                }

            }
        } else if (mTestMode) {
            if (getOnCriteoAdListener() != null)
                getOnCriteoAdListener().onAdDisplayed(Criteo.ADType.INTERSTITIAL);

            // Display the interstitial in test mode
            Intent interIntent = new Intent(mContext, InterstialHtmlAdActivity.class);
            interIntent.putExtra("TEST_MODE", mTestMode);
            interIntent.putExtra("ZONE_ID", request_identifiers);
            interIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(interIntent);
        }
    }

    /**
     * Nothing happens without a MoPub listener; with a null adUnit the listener is told
     * NETWORK_INVALID_STATE and requestAd still runs.
     */
    public void fetchAd() {
        if (listener != null) {
            if (adUnit == null)
                listener.onInterstitialFailed(MoPubErrorCode.NETWORK_INVALID_STATE);
            requestAd();
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures to zero size, without measuring children, when DexBridge reports the com.mopub
        // SDK as disabled.
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void requestAd() {
        Tracer.debug(TAG, "requestAd: ");

        // Clear the stored LMT and GAID values before requesting a new ad.
        PreferenceDataUtils.clearStoreByKey(mContext, PreferenceDataUtils.LMT);
        PreferenceDataUtils.clearStoreByKey(mContext, PreferenceDataUtils.GAID);

        if (!mTestMode) {
            if (getOnCriteoAdListener() != null)
                getOnCriteoAdListener().onAdRequest(Criteo.ADType.INTERSTITIAL);

            // A stored non-blank LMT lets the fetch start now; otherwise FindDeviceLMT resolves it
            // asynchronously.
            String lmt = PreferenceDataUtils.getLMT(mContext);

            if (lmt != null && !lmt.trim().isEmpty()) {
                // fetchBannerAd is also used for interstitials; the "MOPUB_INTERSTITIAL" type ties
                // the fetched ad to the cache key displayAd reads.
                AdController adController = new AdController(getContext(), this, request_identifiers, adSize, mOnCriteoAdListener, "MOPUB_INTERSTITIAL", requestType);
                adController.fetchBannerAd();

            } else {
                FindDeviceLMT findDeviceLMT = new FindDeviceLMT(mContext, this);
                findDeviceLMT.fetchLMT();
            }
        } else if (mTestMode) {
            // Test mode reports request and fetched back to back without any network call.
            if (getOnCriteoAdListener() != null) {
                getOnCriteoAdListener().onAdRequest(Criteo.ADType.INTERSTITIAL);
            }
            if (getOnCriteoAdListener() != null)
                getOnCriteoAdListener().onAdFetched(Criteo.ADType.INTERSTITIAL);
        }
    }

    @Override
    public void onFindDeviceLMTSuccess(String deviceLMT) {

        // The deviceLMT argument is not used; AdController gets the same arguments as in
        // requestAd.
        AdController adController = new AdController(getContext(), this, request_identifiers, adSize, mOnCriteoAdListener, "MOPUB_INTERSTITIAL", requestType);
        adController.fetchBannerAd();
    }

    @Override
    public void onFindDeviceLMTFailed() {
        // LMT lookup failure reaches only the Criteo listener; the MoPub listener gets no failure
        // callback.
        if (getOnCriteoAdListener() != null)
            getOnCriteoAdListener().onAdRequestFailed(Criteo.ADType.INTERSTITIAL);
    }



    /**
     * A setter despite its name; set it before requestAd and displayAd, since both branch on it.
     */
    public void isTestMode(boolean testMode) {
        mTestMode = testMode;
    }


    /**
     * cacheItem is not used here, and the MoPub listener gets no loaded callback; only the Criteo
     * listener hears of the fetch.
     */
    @Override
    public void onAdSuccess(Object cacheItem) {

        if (getOnCriteoAdListener() != null)
            getOnCriteoAdListener().onAdFetched(Criteo.ADType.INTERSTITIAL);
    }

    @Override
    public void onAdFailed(int statusCode, String type, String identifier) {
        if (getOnCriteoAdListener() != null)
            getOnCriteoAdListener().onAdRequestFailed(Criteo.ADType.INTERSTITIAL);
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public void setAdListener(CustomEventInterstitial.CustomEventInterstitialListener listener) {
        this.listener = listener;
    }


    @Override
    public void onActionData(String name, String params) {
        // name and params are checked separately, so a single broadcast can report both a click
        // and a close.
        if (name.equals("click")) {
            if (mOnCriteoAdListener != null)
                mOnCriteoAdListener.onAdClicked(Criteo.ADType.INTERSTITIAL);
        }
        if (params.equals("close")) {
            if (mOnCriteoAdListener != null)
                mOnCriteoAdListener.onAdClosed(Criteo.ADType.INTERSTITIAL);
        }
    }

    public void onDestroy(){
        // Pairs with the registration in the five-argument constructor; call it so the receiver
        // stops holding this view.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(actionReceiver);
    }
}
