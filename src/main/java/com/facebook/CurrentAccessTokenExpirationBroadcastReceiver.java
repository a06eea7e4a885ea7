/*
 * Listens for broadcasts and, when an intent's action is the current-access-token-changed action,
 * tells the AccessTokenManager singleton that the current token changed. Every entry point logs
 * through Logger first. onReceive then drops the broadcast if DexBridge reports the com.facebook
 * SDK disabled. Otherwise it wraps the real handling in a StartTimeStats start/stop pair keyed by
 * the method's signature string.
 */
package com.facebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class CurrentAccessTokenExpirationBroadcastReceiver extends
        BroadcastReceiver {

    /**
     * Java evaluates logConstruction() as the argument before this body runs. So the public
     * constructor's log line comes first, then super(), then this log, then a measurement that
     * starts only if DexBridge reports the SDK enabled.
     */
    private CurrentAccessTokenExpirationBroadcastReceiver(StartTimeStats startTimeStats) {
        super();
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/CurrentAccessTokenExpirationBroadcastReceiver;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook|Lcom/facebook/CurrentAccessTokenExpirationBroadcastReceiver;-><init>()V");
    }

    public CurrentAccessTokenExpirationBroadcastReceiver() {
        this(logConstruction());
        // Closes the timing opened in the private constructor by stopping under the same signature
        // key once delegation returns.
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/CurrentAccessTokenExpirationBroadcastReceiver;-><init>()V");
    }

    // Logs the construction before delegating and hands over the shared stats collector
    private static StartTimeStats logConstruction() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/CurrentAccessTokenExpirationBroadcastReceiver;-><init>()V");
        return StartTimeStats.getInstance();
    }

    public void safedk_CurrentAccessTokenExpirationBroadcastReceiver_onReceive_b01cdae035dab4c8eb891a7aebbdcb3d(Context context,
            Intent intent) {
        String action = safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(intent);
        // Putting the constant first means a null action simply fails the match instead of
        // throwing. Any other action is ignored.
        if ("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED".equals(action)) {
            AccessTokenManager.getInstance().currentAccessTokenChanged();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/CurrentAccessTokenExpirationBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        // With the SDK disabled, the broadcast is neither timed nor handled.
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.facebook",
                "Lcom/facebook/CurrentAccessTokenExpirationBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        // Runs between start and stop, so the recorded time covers the action check and the
        // AccessTokenManager call.
        safedk_CurrentAccessTokenExpirationBroadcastReceiver_onReceive_b01cdae035dab4c8eb891a7aebbdcb3d(context, intent);
        startTimeStats.stopMeasure("Lcom/facebook/CurrentAccessTokenExpirationBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
    }

    public static String safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getAction()Ljava/lang/String;");
        // A null intent gets DexBridge's placeholder string instead of a getAction call on null,
        // so the caller's equals check still runs.
        if (intent == null) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        return intent.getAction();
    }
}
