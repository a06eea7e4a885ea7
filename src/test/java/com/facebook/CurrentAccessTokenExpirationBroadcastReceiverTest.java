/*
 * Checks that a broadcast sent app-wide with the token-changed action reaches the app's token
 * trackers as one local broadcast. It also checks that nothing arrives for other actions or while
 * the system property "safedk.disabled" names com.facebook. Setup opens the manifest provider so
 * the SDK has an application context before any broadcast. It then registers a local receiver that
 * adds every intent it hears to a list, which each test counts. Teardown clears the property so
 * later tests run with the SDK on.
 */
package com.facebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrentAccessTokenExpirationBroadcastReceiverTest {
    private static final String ACTION = "com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Intent> heard = new ArrayList<>();

    // Starts the SDK through the manifest's provider, and listens as a token tracker would
    @Before
    public void startSdkAndTrackTokens() {
        app.getContentResolver().acquireContentProviderClient(Uri.parse("content://com.program.FacebookInitProvider")).close();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter(ACTION));
    }

    @After
    public void enableSdks() {
        System.clearProperty("safedk.disabled");
    }

    @Test
    public void tellsTokenTrackersOfTheChange() {
        app.sendBroadcast(new Intent(ACTION));
        // The main looper must be idled because broadcast delivery and the local rebroadcast both
        // run on it; without this the list would still be empty and the count of 1 would fail.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
    }

    @Test
    public void ignoresOtherActionsAndWhileFacebookIsOff() {
        // Runs before the property is set, so an unrelated action must add nothing on the action
        // check alone; the broadcast below then covers the disabled path.
        new CurrentAccessTokenExpirationBroadcastReceiver().onReceive(app, new Intent("com.facebook.sdk.OTHER"));
        System.setProperty("safedk.disabled", "com.facebook");
        app.sendBroadcast(new Intent(ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, heard.size());
    }
}
