/*
 * Provides an ad icon view that keeps MediaView's behaviour but routes each of its four
 * constructors through one logging and timing pattern, and collapses to zero size when the
 * com.facebook.ads SDK is disabled. Each public constructor passes a logConstruction result to a
 * private twin. The twin calls the matching super constructor, logs, and starts a measurement if
 * the SDK is enabled. The public constructor then stops that measurement under the same signature
 * key.
 */
package com.facebook.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

@Deprecated
@Keep
public class AdIconView extends MediaView {

    /**
     * The StartTimeStats parameter gives this constructor a signature distinct from the public
     * one. It lets the public constructor run logConstruction as an argument, which happens before
     * super(context) here.
     */
    private AdIconView(Context context, StartTimeStats startTimeStats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;)V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;)V");
    }

    private AdIconView(Context context, AttributeSet attrs, StartTimeStats startTimeStats) {
        super(context, attrs);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    /**
     * Passes defStyleAttr to MediaView unchanged, so theme-supplied default styling is resolved
     * there.
     */
    private AdIconView(Context context, AttributeSet attrs, int defStyleAttr, StartTimeStats startTimeStats) {
        super(context, attrs, defStyleAttr);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    private AdIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
            StartTimeStats startTimeStats) {
        // The defStyleRes form relies on the four-argument View constructor, available from API
        // 21. This is why its public caller is marked TargetApi(LOLLIPOP).
        super(context, attrs, defStyleAttr, defStyleRes);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
    }

    public AdIconView(Context context) {
        // Trace for new AdIconView(ctx): logConstruction logs, the private constructor calls
        // super(ctx), logs again and starts measuring if enabled, then the next line stops the
        // measure keyed by the one-argument signature.
        this(context, logConstruction("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;)V");
    }

    public AdIconView(Context context, @Nullable AttributeSet attrs) {
        // attrs may be null, as with code-created views, and is passed to MediaView as is.
        this(context, attrs,
                logConstruction("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    public AdIconView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,
                logConstruction("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdIconView(
            Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        this(context, attrs, defStyleAttr, defStyleRes,
                logConstruction("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/AdIconView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
    }

    // Logs the construction before delegating and hands over the shared stats collector
    private static StartTimeStats logConstruction(String message) {
        Logger.d(message);
        // Returns the singleton so the call can fill the private constructors' StartTimeStats
        // parameter.
        return StartTimeStats.getInstance();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// onMeasure must call setMeasuredDimension or Android throws IllegalStateException. So the
    	// disabled branch sets 0 by 0 instead of returning, and the view takes no layout space
    	// whatever the specs ask.
    	if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
    		setMeasuredDimension(0, 0);
    	} else {
    	// With the SDK enabled, MediaView's own measurement decides the size.
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	}
    }
}
