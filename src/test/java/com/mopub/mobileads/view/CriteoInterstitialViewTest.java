package com.mopub.mobileads.view;

import static com.mopub.mobileads.view.Recorder.recording;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.criteo.Criteo;
import com.criteo.utils.AdSize;
import com.criteo.view.InterstialHtmlAdActivity;
import com.mopub.mobileads.CustomEventInterstitial;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CriteoInterstitialViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> criteoCalls = new ArrayList<>();
    private final List<String> mopubCalls = new ArrayList<>();
    private CriteoInterstitialView interstitial;

    @Before
    public void createInterstitial() {
        // Zone 123, size 320 by 480, requestType 0; every test except the unsized one uses this
        // view.
        interstitial = new CriteoInterstitialView(app, 123, new AdSize(320, 480), 0, recording(Criteo.OnCriteoAdListener.class, criteoCalls));
        interstitial.setAdListener(recording(CustomEventInterstitial.CustomEventInterstitialListener.class, mopubCalls));
    }

    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void displaysTheAdAndHearsItsClickAndClose() {
        // The ad unit must be set before fetchAd; without it fetchAd reports
        // NETWORK_INVALID_STATE, as reportsNoFillAndAMissingAdUnit shows.
        interstitial.setAdUnit("mopub-unit");
        interstitial.fetchAd();
        interstitial.displayAd();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstialHtmlAdActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("cache").startsWith("document.write("));
        // For this setup the type extra must be 2; the 0 passed in is only the default used when
        // the extra is absent.
        assertEquals(2, started.getIntExtra(CriteoInterstitialView.INTERSTITIAL_TYPE, 0));
        assertEquals(List.of("onInterstitialShown"), mopubCalls);
        assertTrue(criteoCalls.contains("onAdDisplayed INTERSTITIAL"));

        // Builds the activity from the very intent the view started, so it shows the same script;
        // its content's first child is the WebView it set.
        Activity activity = Robolectric.buildActivity(InterstialHtmlAdActivity.class, started).setup().get();
        WebView ad = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "https://criteo.example/click?zone=123");
        activity.finish();
        runMainLooper();
        assertEquals(List.of("onAdClicked INTERSTITIAL", "onAdClosed INTERSTITIAL"),
                criteoCalls.subList(criteoCalls.size() - 2, criteoCalls.size()));
    }

    @Test
    public void reportsNoFillAndAMissingAdUnit() {
        // displayAd comes before any fetch, so no ad is ready: MoPub gets NO_FILL and Criteo gets
        // onAdDisplayNoAd.
        interstitial.displayAd();
        assertEquals(List.of("onInterstitialFailed NO_FILL"), mopubCalls);
        assertEquals(List.of("onAdDisplayNoAd INTERSTITIAL"), criteoCalls);

        // No ad unit was set in this test, so the fetch fails, and that failure is the second
        // MoPub call.
        interstitial.fetchAd();
        assertEquals("onInterstitialFailed NETWORK_INVALID_STATE", mopubCalls.get(1));
    }

    @Test
    public void failsToDisplayWithoutASize() {
        // The two-argument constructor leaves the size unset, so display fails with
        // NETWORK_INVALID_STATE instead of NO_FILL.
        CriteoInterstitialView unsized = new CriteoInterstitialView(app, 123);
        unsized.setAdListener(recording(CustomEventInterstitial.CustomEventInterstitialListener.class, mopubCalls));
        unsized.displayAd();
        assertEquals(List.of("onInterstitialFailed NETWORK_INVALID_STATE"), mopubCalls);
    }

    @Test
    public void testModeShowsATestAdForTheZone() {
        interstitial.isTestMode(true);
        interstitial.setAdUnit("mopub-unit");
        interstitial.fetchAd();
        assertEquals(List.of("onAdRequest INTERSTITIAL", "onAdFetched INTERSTITIAL"), criteoCalls);
        interstitial.displayAd();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("TEST_MODE", false));
        assertEquals("123", started.getStringExtra("ZONE_ID"));
    }

    @Test
    public void hearsNoActionsAfterOnDestroy() {
        interstitial.onDestroy();
        // Built like the activity's click broadcast; a view still listening would pass "click" on
        // and record a Criteo call.
        Intent click = new Intent("action").putExtra("name", "click").putExtra("params", "https://criteo.example");
        LocalBroadcastManager.getInstance(app).sendBroadcast(click);
        runMainLooper();
        assertTrue(criteoCalls.isEmpty());
    }
}
