/*
 * Builds not-initialized exceptions whose every construction is logged and timed, and whose
 * message is overwritten with a fixed disabled notice if com.facebook is reported off. A public
 * constructor logs and retrieves the StartTimeStats instance while evaluating its this()
 * arguments. A private constructor then queries isSdkEnabled within its super() arguments, logging
 * the same line again and possibly starting measurement. After FacebookException has been
 * constructed, it stops measurement for the same constructor signature.
 */
package com.facebook;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FacebookSdkNotInitializedException extends FacebookException {
    /**
     * Set to 1 so Java serialization accepts instances of this class declaration as compatible.
     */
    static final long serialVersionUID = 1;

    public  FacebookSdkNotInitializedException() {
        this(logExecution("Facebook|SafeDK: Execution> Lcom/facebook/FacebookSdkNotInitializedException;-><init>()V"));
    }

    private  FacebookSdkNotInitializedException(StartTimeStats timeStats) {
        // Example: SDK enabled gives FacebookException a null message; SDK disabled gives it the
        // fixed disabled text.
        super(isSdkEnabled("Facebook|SafeDK: Execution> Lcom/facebook/FacebookSdkNotInitializedException;-><init>()V", "com.facebook|Lcom/facebook/FacebookSdkNotInitializedException;-><init>()V") ? null : "SafeDK: SDK com.facebook has been disabled");
        // Comes after super() so measured time spans the superclass constructor; the key here
        // omits the com.facebook| prefix used to start measuring.
        timeStats.stopMeasure("Lcom/facebook/FacebookSdkNotInitializedException;-><init>()V");
    }

    public  FacebookSdkNotInitializedException(String message) {
        this(message, logExecution("Facebook|SafeDK: Execution> Lcom/facebook/FacebookSdkNotInitializedException;-><init>(Ljava/lang/String;)V"));
    }

    private  FacebookSdkNotInitializedException(String message, StartTimeStats timeStats) {
        super(isSdkEnabled("Facebook|SafeDK: Execution> Lcom/facebook/FacebookSdkNotInitializedException;-><init>(Ljava/lang/String;)V", "com.facebook|Lcom/facebook/FacebookSdkNotInitializedException;-><init>(Ljava/lang/String;)V") ? message : "SafeDK: SDK com.facebook has been disabled");
        timeStats.stopMeasure("Lcom/facebook/FacebookSdkNotInitializedException;-><init>(Ljava/lang/String;)V");
    }

    public  FacebookSdkNotInitializedException(String message, Throwable throwable) {
        this(message, throwable, logExecution("Facebook|SafeDK: Execution> Lcom/facebook/FacebookSdkNotInitializedException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
    }

    private  FacebookSdkNotInitializedException(String message, Throwable throwable, StartTimeStats timeStats) {
        // With the SDK disabled only the message changes; the supplied throwable remains attached
        // as the cause.
        super(isSdkEnabled("Facebook|SafeDK: Execution> Lcom/facebook/FacebookSdkNotInitializedException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V", "com.facebook|Lcom/facebook/FacebookSdkNotInitializedException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V") ? message : "SafeDK: SDK com.facebook has been disabled", throwable);
        timeStats.stopMeasure("Lcom/facebook/FacebookSdkNotInitializedException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    public  FacebookSdkNotInitializedException(Throwable throwable) {
        this(throwable, logExecution("Facebook|SafeDK: Execution> Lcom/facebook/FacebookSdkNotInitializedException;-><init>(Ljava/lang/Throwable;)V"));
    }

    private  FacebookSdkNotInitializedException(Throwable throwable, StartTimeStats timeStats) {
        // No statement may precede this(), so the single isSdkEnabled result is forwarded; calling
        // it in each super() argument would duplicate the log line and measurement start.
        this(isSdkEnabled("Facebook|SafeDK: Execution> Lcom/facebook/FacebookSdkNotInitializedException;-><init>(Ljava/lang/Throwable;)V", "com.facebook|Lcom/facebook/FacebookSdkNotInitializedException;-><init>(Ljava/lang/Throwable;)V"), throwable, timeStats);
    }

    // When enabled, behaves like a cause-only constructor; otherwise carries only the disabled message
    private  FacebookSdkNotInitializedException(boolean sdkEnabled, Throwable throwable, StartTimeStats timeStats) {
        // Enabled: message is the cause's toString() (a RuntimeException("boom") gives
        // "java.lang.RuntimeException: boom") or null for a null cause, with the cause kept;
        // disabled: the notice and no cause.
        super(sdkEnabled ? (throwable == null ? null : throwable.toString()) : "SafeDK: SDK com.facebook has been disabled", sdkEnabled ? throwable : null);
        timeStats.stopMeasure("Lcom/facebook/FacebookSdkNotInitializedException;-><init>(Ljava/lang/Throwable;)V");
    }

    // Logs the execution before the measurement instance is fetched
    private static StartTimeStats logExecution(String logMessage) {
        Logger.d(logMessage);
        // Called while evaluating this() arguments, so it runs before the superclass constructor.
        return StartTimeStats.getInstance();
    }

    // Logs the execution, then starts measuring if the SDK is enabled
    private static boolean isSdkEnabled(String logMessage, String measureKey) {
        Logger.d(logMessage);
        // A true result both starts measurement here and selects the caller's message over the
        // disabled notice.
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }
}
