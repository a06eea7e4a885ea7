/*
 * Builds canceled-operation exceptions that log each construction, time it, and replace any caller
 * message with a fixed disabled notice when com.facebook is reported off. Control runs through two
 * constructors: a public one logs and obtains the shared StartTimeStats instance as a this()
 * argument. A private one, inside its super() arguments, calls isSdkEnabled, which logs the same
 * line again and may begin a measurement. Once the superclass constructor finishes, the private
 * constructor calls stopMeasure with the matching signature key.
 */
package com.facebook;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FacebookOperationCanceledException extends FacebookException {
    /**
     * Held at 1 so serialized instances of this class declaration deserialize as compatible.
     */
    static final long serialVersionUID = 1;

    public  FacebookOperationCanceledException() {
        this(logExecution("Facebook|SafeDK: Execution> Lcom/facebook/FacebookOperationCanceledException;-><init>()V"));
    }

    private  FacebookOperationCanceledException(StartTimeStats timeStats) {
        // Example: enabled gives FacebookException a null message; disabled gives it "SafeDK: SDK
        // com.facebook has been disabled".
        super(isSdkEnabled("Facebook|SafeDK: Execution> Lcom/facebook/FacebookOperationCanceledException;-><init>()V", "com.facebook|Lcom/facebook/FacebookOperationCanceledException;-><init>()V") ? null : "SafeDK: SDK com.facebook has been disabled");
        // Placed after super() so timing includes superclass construction; this key lacks the
        // com.facebook| prefix used when measuring began.
        timeStats.stopMeasure("Lcom/facebook/FacebookOperationCanceledException;-><init>()V");
    }

    public  FacebookOperationCanceledException(String message) {
        this(message, logExecution("Facebook|SafeDK: Execution> Lcom/facebook/FacebookOperationCanceledException;-><init>(Ljava/lang/String;)V"));
    }

    private  FacebookOperationCanceledException(String message, StartTimeStats timeStats) {
        super(isSdkEnabled("Facebook|SafeDK: Execution> Lcom/facebook/FacebookOperationCanceledException;-><init>(Ljava/lang/String;)V", "com.facebook|Lcom/facebook/FacebookOperationCanceledException;-><init>(Ljava/lang/String;)V") ? message : "SafeDK: SDK com.facebook has been disabled");
        timeStats.stopMeasure("Lcom/facebook/FacebookOperationCanceledException;-><init>(Ljava/lang/String;)V");
    }

    public  FacebookOperationCanceledException(String message, Throwable throwable) {
        this(message, throwable, logExecution("Facebook|SafeDK: Execution> Lcom/facebook/FacebookOperationCanceledException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
    }

    private  FacebookOperationCanceledException(String message, Throwable throwable, StartTimeStats timeStats) {
        // When disabled the message becomes the fixed notice, yet the throwable is still passed on
        // as the cause.
        super(isSdkEnabled("Facebook|SafeDK: Execution> Lcom/facebook/FacebookOperationCanceledException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V", "com.facebook|Lcom/facebook/FacebookOperationCanceledException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V") ? message : "SafeDK: SDK com.facebook has been disabled", throwable);
        timeStats.stopMeasure("Lcom/facebook/FacebookOperationCanceledException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    public  FacebookOperationCanceledException(Throwable throwable) {
        this(throwable, logExecution("Facebook|SafeDK: Execution> Lcom/facebook/FacebookOperationCanceledException;-><init>(Ljava/lang/Throwable;)V"));
    }

    private  FacebookOperationCanceledException(Throwable throwable, StartTimeStats timeStats) {
        // The enabled result is computed once and forwarded because nothing may precede this();
        // evaluating isSdkEnabled in both super() arguments would log and start measurement twice.
        this(isSdkEnabled("Facebook|SafeDK: Execution> Lcom/facebook/FacebookOperationCanceledException;-><init>(Ljava/lang/Throwable;)V", "com.facebook|Lcom/facebook/FacebookOperationCanceledException;-><init>(Ljava/lang/Throwable;)V"), throwable, timeStats);
    }

    // When enabled, behaves like a cause-only constructor; otherwise carries only the disabled message
    private  FacebookOperationCanceledException(boolean sdkEnabled, Throwable throwable, StartTimeStats timeStats) {
        // Both arguments depend on the one flag: enabled mirrors Throwable's cause constructor
        // (cause "x" of type IllegalStateException yields "java.lang.IllegalStateException: x",
        // null yields null); disabled yields the notice and no cause.
        super(sdkEnabled ? (throwable == null ? null : throwable.toString()) : "SafeDK: SDK com.facebook has been disabled", sdkEnabled ? throwable : null);
        timeStats.stopMeasure("Lcom/facebook/FacebookOperationCanceledException;-><init>(Ljava/lang/Throwable;)V");
    }

    // Logs the execution before the measurement instance is fetched
    private static StartTimeStats logExecution(String logMessage) {
        Logger.d(logMessage);
        // Evaluated as a this() argument, so logging and fetching happen before any superclass
        // code runs.
        return StartTimeStats.getInstance();
    }

    // Logs the execution, then starts measuring if the SDK is enabled
    private static boolean isSdkEnabled(String logMessage, String measureKey) {
        Logger.d(logMessage);
        // Measurement is started here only when the result is true; callers branch on that same
        // result.
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }
}
