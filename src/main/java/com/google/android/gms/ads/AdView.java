/*
 * Wraps the ad SDK's banner view so that each public call is logged through Logger and, when
 * DexBridge reports the "com.google.ads" SDK as enabled, timed between a StartTimeStats
 * startMeasure and stopMeasure pair. Each public override has the same shape: it logs, checks the
 * SDK flag, and then either falls through to the BaseAdView call untimed, or starts timing, calls
 * the matching safedk_ helper that makes the real super call, and stops timing. While the flag is
 * off, the getters discard the base result and return null, false or a DexBridge placeholder, and
 * onMeasure gives the view zero size. Each public constructor logs through a static helper inside
 * its this(...) call and delegates to a private constructor, which builds the base view and starts
 * measuring; the public constructor then stops the measurement.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.support.annotation.RequiresPermission;
import android.util.AttributeSet;

import com.google.android.gms.common.internal.Preconditions;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Banner ad view whose public calls are logged and, while the "com.google.ads" SDK is enabled,
 * timed through SafeDK. When the SDK is disabled, calls fall through to the base view and getters
 * return empty values.
 */
public final class AdView extends BaseAdView {

    /**
     * The trailing StartTimeStats argument gives each private constructor a signature distinct
     * from its public twin, so the public one can delegate with this(...) after logExecution has
     * run. The base view is built first, then the same message is logged a second time and
     * measurement starts only if the SDK is enabled.
     */
    private AdView(Context context, StartTimeStats startTimeStats) {
        super(context, 0);
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;)V");
        // The context null check runs only when startMeasureIfSDKEnabled returns true; with the
        // SDK disabled, this constructor makes no check of its own.
        if (DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;)V")) {
            Preconditions.checkNotNull(context, "Context cannot be null");
        }
    }

    /**
     * Follows the same sequence as the Context-only constructor, but it ignores the result of
     * startMeasureIfSDKEnabled, so it never runs a null check on context here.
     */
    private AdView(Context context, AttributeSet attrs, StartTimeStats startTimeStats) {
        super(context, attrs, 0);
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    /**
     * Passes defStyle on to the base view and otherwise mirrors the AttributeSet constructor,
     * including ignoring the measurement result.
     */
    private AdView(Context context, AttributeSet attrs, int defStyle, StartTimeStats startTimeStats) {
        super(context, attrs, defStyle, 0);
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        DexBridge.startMeasureIfSDKEnabled("com.google.ads|Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    /** Logs the call and returns the shared timing stats, so it can run before delegating to another constructor. */
    private static StartTimeStats logExecution(String message) {
        Logger.d(message);
        return StartTimeStats.getInstance();
    }

    /**
     * Reads the base view's zzvw field and asks it for the controller; a null field gives null
     * instead of an exception. Unlike the other safedk_ helpers, it calls no super method.
     */
    public VideoController safedk_AdView_getVideoController_afae2046e3e8c24c151da8c7ef5a5395() {
        if (zzvw != null) {
            return zzvw.getVideoController();
        }
        return null;
    }

    /**
     * The safedk_ helpers hold the plain super calls that the public overrides run between
     * startMeasure and stopMeasure. Because they are public, calling one directly skips both the
     * logging and the timing.
     */
    public String safedk_AdView_getMediationAdapterClassName_90f5028b6bb5fa7c8e05b9685ca24390() {
        return super.getMediationAdapterClassName();
    }

    public void safedk_AdView_setAdUnitId_2726da161410df04918f7897ba47dfb9(String adUnitId) {
        super.setAdUnitId(adUnitId);
    }

    public void safedk_AdView_setAdSize_ac6b2c34801dc4f4b0a202ee50cdf98c(AdSize adSize) {
        super.setAdSize(adSize);
    }

    public void safedk_AdView_setAdListener_a438c40ab60420c2b347b47adf8edb3c(AdListener adListener) {
        super.setAdListener(adListener);
    }

    public boolean safedk_AdView_isLoading_3572532364c2d199be6086c53dda2b5a() {
        return super.isLoading();
    }

    public void safedk_AdView_resume_3236b835a698b01372d3df27c3fde3cf() {
        super.resume();
    }

    public void safedk_AdView_pause_840c815929f053eacd9a005cc721e63e() {
        super.pause();
    }

    /**
     * Carries the same INTERNET permission annotation as loadAd, because this helper is where
     * super.loadAd is actually called on the timed path.
     */
    @RequiresPermission("android.permission.INTERNET")
    public void safedk_AdView_loadAd_24836f84fae859f78c9e17d8327adfbe(AdRequest request) {
        super.loadAd(request);
    }

    public String safedk_AdView_getAdUnitId_e8a86a19419538a550074dd8b624cb94() {
        return super.getAdUnitId();
    }

    public AdSize safedk_AdView_getAdSize_0891a3de19c00c7690e2619648a77f44() {
        return super.getAdSize();
    }

    public AdListener safedk_AdView_getAdListener_6454877f63bd48c17c9cb2b924030d02() {
        return super.getAdListener();
    }

    public void safedk_AdView_destroy_65f9b60d0300d516a211b73f981ce123() {
        super.destroy();
    }

    /**
     * Creates a new AdView programmatically.
     *
     * @param context the context.
     */
    public AdView(Context context) {
        // logExecution runs while the argument list is evaluated, so its log line comes before the
        // base view constructor; the private constructor then logs the same message again.
        this(context, logExecution("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;)V"));
        // Called on every construction, this closes the measurement that the private constructor
        // opened only when the SDK is enabled; the key here leaves out the "com.google.ads|"
        // prefix used when starting.
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;)V");
    }

    /**
     * Creates a new AdView from an XML layout declaration.
     *
     * @param context the context.
     * @param attrs the XML attributes.
     */
    public AdView(Context context, AttributeSet attrs) {
        // Same delegation order as the Context-only constructor: log, build the base view from
        // attrs, start measuring if enabled, then stop here.
        this(context, attrs, logExecution("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    /**
     * Creates a new AdView from an XML layout declaration which has a specified style.
     *
     * @param context the context.
     * @param attrs the XML attributes.
     * @param defStyle the XML style definition
     */
    public AdView(Context context, AttributeSet attrs, int defStyle) {
        // Same delegation order again, with defStyle passed through to the base view before
        // measuring stops here.
        this(context, attrs, defStyle, logExecution("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/ads/AdView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    /**
     * Destroys the AdView.
     */
    @Override
    public final void destroy() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->destroy()V");
        // With the SDK disabled, the base destroy still runs, only untimed and without a helper
        // call.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.destroy();
            return;
        }
        // The instance is fetched once and reused, so start and stop go to the same
        // StartTimeStats. There is no finally block, so if the helper throws, stopMeasure is
        // skipped.
        StartTimeStats instance = StartTimeStats.getInstance();
        // startMeasure takes the SDK package and a method-signature key, and stopMeasure below
        // receives that same signature string alone.
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->destroy()V");
        safedk_AdView_destroy_65f9b60d0300d516a211b73f981ce123();
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->destroy()V");
    }

    /**
     * Returns the AdListener for this ad, or {@code null} while the SDK is disabled.
     *
     * @return AdListener
     */
    @Override
    public final AdListener getAdListener() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // The base getter still runs but its value is thrown away, so callers get null even
            // after setAdListener, which still reaches the base view in this state.
            super.getAdListener();
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        AdListener result = safedk_AdView_getAdListener_6454877f63bd48c17c9cb2b924030d02();
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->getAdListener()Lcom/google/android/gms/ads/AdListener;");
        return result;
    }

    /**
     * Returns the {@link AdSize} for this ad, or {@code null} while the SDK is disabled.
     *
     * @return AdSize
     */
    @Override
    public final AdSize getAdSize() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // For example, after setAdSize(size) with the SDK disabled, the size is passed to the
            // base view, yet this getter returns null.
            super.getAdSize();
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        AdSize result = safedk_AdView_getAdSize_0891a3de19c00c7690e2619648a77f44();
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->getAdSize()Lcom/google/android/gms/ads/AdSize;");
        return result;
    }

    /**
     * Returns the ad unit ID for this ad, or an empty placeholder while the SDK is disabled.
     *
     * @return the ad unit ID
     */
    @Override
    public final String getAdUnitId() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->getAdUnitId()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.getAdUnitId();
            // The placeholder comes from DexBridge for the String type descriptor, not from the
            // base view, whose own result is discarded.
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->getAdUnitId()Ljava/lang/String;");
        String result = safedk_AdView_getAdUnitId_e8a86a19419538a550074dd8b624cb94();
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->getAdUnitId()Ljava/lang/String;");
        return result;
    }

    /**
     * Returns the class name of the mediation adapter which served this ad, or an empty
     * placeholder while the SDK is disabled.
     */
    @Override
    public final String getMediationAdapterClassName() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->getMediationAdapterClassName()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // Same pattern as getAdUnitId: the base value is fetched, then replaced by the
            // DexBridge String placeholder.
            super.getMediationAdapterClassName();
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->getMediationAdapterClassName()Ljava/lang/String;");
        String result = safedk_AdView_getMediationAdapterClassName_90f5028b6bb5fa7c8e05b9685ca24390();
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->getMediationAdapterClassName()Ljava/lang/String;");
        return result;
    }

    /**
     * Returns the video controller for the ad in this view, or {@code null} if there is none or
     * the SDK is disabled.
     */
    public final VideoController getVideoController() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->getVideoController()Lcom/google/android/gms/ads/VideoController;");
        // Unlike the other getters, this disabled path makes no base call at all, because the
        // controller comes only from the helper's zzvw lookup.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->getVideoController()Lcom/google/android/gms/ads/VideoController;");
        VideoController result = safedk_AdView_getVideoController_afae2046e3e8c24c151da8c7ef5a5395();
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->getVideoController()Lcom/google/android/gms/ads/VideoController;");
        return result;
    }

    /**
     * Returns whether an ad is currently loading; always false while the SDK is disabled.
     *
     * @return true if an ad is currently loading, false otherwise.
     */
    @Override
    public final boolean isLoading() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->isLoading()Z");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // Even if the base view would report a load in progress, this path answers false.
            super.isLoading();
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->isLoading()Z");
        boolean result = safedk_AdView_isLoading_3572532364c2d199be6086c53dda2b5a();
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->isLoading()Z");
        return result;
    }

    /**
     * Loads a new ad.
     *
     * @param request the ad request.
     */
    @Override
    @RequiresPermission("android.permission.INTERNET")
    public final void loadAd(AdRequest request) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->loadAd(Lcom/google/android/gms/ads/AdRequest;)V");
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // With the SDK disabled, the request still goes to the base loadAd untimed. Because
            // onMeasure reports zero size in the same state, the view takes no layout space while
            // the flag stays off.
            super.loadAd(request);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->loadAd(Lcom/google/android/gms/ads/AdRequest;)V");
        safedk_AdView_loadAd_24836f84fae859f78c9e17d8327adfbe(request);
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->loadAd(Lcom/google/android/gms/ads/AdRequest;)V");
    }

    /** Collapses the view to zero size while the SDK is disabled. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This check is neither logged nor timed, and it runs on every measure pass, so the
        // reported size follows the flag's value at that pass.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            // onMeasure must set a measured dimension; reporting 0 by 0 ignores both incoming
            // specs, so the parent allots the view no space.
            setMeasuredDimension(0, 0);
        } else {
            // When enabled, the base view measures itself from the parent's specs as usual.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Pauses the ad.
     */
    @Override
    public final void pause() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->pause()V");
        // Like destroy, the base pause runs whether or not the SDK is enabled; only the timing and
        // the helper call depend on the flag.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.pause();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->pause()V");
        safedk_AdView_pause_840c815929f053eacd9a005cc721e63e();
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->pause()V");
    }

    /**
     * Resumes the ad.
     */
    @Override
    public final void resume() {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->resume()V");
        // Same as pause: the base resume always runs, and timing happens only when the flag is on.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.resume();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->resume()V");
        safedk_AdView_resume_3236b835a698b01372d3df27c3fde3cf();
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->resume()V");
    }

    /**
     * Sets the AdListener for the ad.
     *
     * @param adListener AdListener.
     */
    @Override
    public final void setAdListener(AdListener adListener) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
        // The listener still reaches the base view when disabled, untimed, although getAdListener
        // will then report null.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.setAdListener(adListener);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
        safedk_AdView_setAdListener_a438c40ab60420c2b347b47adf8edb3c(adListener);
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->setAdListener(Lcom/google/android/gms/ads/AdListener;)V");
    }

    /**
     * Sets the desired size for the ad.
     *
     * @param adSize AdSize.
     */
    @Override
    public final void setAdSize(AdSize adSize) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->setAdSize(Lcom/google/android/gms/ads/AdSize;)V");
        // The disabled path passes the size straight to the base view; only the timing depends on
        // the flag.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.setAdSize(adSize);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->setAdSize(Lcom/google/android/gms/ads/AdSize;)V");
        safedk_AdView_setAdSize_ac6b2c34801dc4f4b0a202ee50cdf98c(adSize);
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->setAdSize(Lcom/google/android/gms/ads/AdSize;)V");
    }

    /**
     * Sets the ad unit ID for the ad.
     *
     * @param adUnitId String.
     */
    @Override
    public final void setAdUnitId(String adUnitId) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/ads/AdView;->setAdUnitId(Ljava/lang/String;)V");
        // The id is always handed to the base view; with the SDK disabled, getAdUnitId returns the
        // DexBridge placeholder instead of this value.
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            super.setAdUnitId(adUnitId);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/AdView;->setAdUnitId(Ljava/lang/String;)V");
        // The helper runs between start and stop, so the recorded time covers only the base
        // setAdUnitId call and not the logging above.
        safedk_AdView_setAdUnitId_2726da161410df04918f7897ba47dfb9(adUnitId);
        instance.stopMeasure("Lcom/google/android/gms/ads/AdView;->setAdUnitId(Ljava/lang/String;)V");
    }
}
