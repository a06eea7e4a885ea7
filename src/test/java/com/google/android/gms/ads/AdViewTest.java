/*
 * Checks AdView loads that complete on the main looper. Setters and getters round-trip, loadAd
 * marks the view loading, and running the looper calls onAdLoaded once. A pause holds a pending
 * load until resume, while destroy drops one. While "safedk.disabled" names com.google.ads,
 * getters answer empty or null, no load starts and the view measures to zero.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    private final AdView adView = new AdView(RuntimeEnvironment.getApplication());
    /**
     * Counts onAdLoaded calls; JUnit makes a new test instance for each test, so the count starts
     * at 0 every time.
     */
    private int adsLoaded;
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdLoaded() {
            adsLoaded++;
        }
    };

    @After
    public void enableSdks() {
        System.clearProperty("safedk.disabled");
    }

    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsAnAdForItsListener() {
        AdSize size = new AdSize(320, 50);
        adView.setAdUnitId("ca-app-pub-test/banner");
        adView.setAdSize(size);
        adView.setAdListener(listener);
        assertEquals("ca-app-pub-test/banner", adView.getAdUnitId());
        assertSame(size, adView.getAdSize());
        assertSame(listener, adView.getAdListener());
        assertNotNull(adView.getVideoController());
        assertNull(adView.getMediationAdapterClassName());

        adView.loadAd(new AdRequest());
        // The load is only queued, so isLoading stays true until runMainLooper delivers it.
        assertTrue(adView.isLoading());
        runMainLooper();
        assertEquals(1, adsLoaded);
        assertFalse(adView.isLoading());
    }

    @Test
    public void pauseHoldsTheAdUntilResumeAndDestroyDropsIt() {
        adView.setAdListener(listener);
        adView.loadAd(new AdRequest());
        // Paused right after loadAd, so running the looper must deliver nothing; resume lets the
        // held load finish and the count reaches 1.
        adView.pause();
        runMainLooper();
        assertEquals(0, adsLoaded);
        adView.resume();
        runMainLooper();
        assertEquals(1, adsLoaded);

        adView.loadAd(new AdRequest());
        // Destroyed before the looper runs, so the second load never reaches the listener: the
        // count stays 1 and loading ends.
        adView.destroy();
        runMainLooper();
        assertEquals(1, adsLoaded);
        assertFalse(adView.isLoading());
    }

    @Test
    public void givesEmptyValuesWhileGoogleAdsIsOff() {
        adView.setAdUnitId("ca-app-pub-test/banner");
        adView.setAdSize(new AdSize(320, 50));
        adView.setAdListener(listener);
        // Set after the setters, so the getters below show that stored values are hidden, not only
        // new ones refused.
        System.setProperty("safedk.disabled", "com.google.ads");
        adView.loadAd(new AdRequest());
        assertEquals("", adView.getAdUnitId());
        assertNull(adView.getAdSize());
        assertNull(adView.getAdListener());
        assertNull(adView.getVideoController());
        assertEquals("", adView.getMediationAdapterClassName());
        assertFalse(adView.isLoading());

        int exactly = View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY);
        adView.measure(exactly, exactly);
        assertEquals(0, adView.getMeasuredWidth());
        assertEquals(0, adView.getMeasuredHeight());
    }
}
