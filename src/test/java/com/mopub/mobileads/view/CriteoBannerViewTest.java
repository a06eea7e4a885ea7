package com.mopub.mobileads.view;

import static com.mopub.mobileads.view.Recorder.recording;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.criteo.Criteo;
import com.criteo.utils.AdSize;
import com.criteo.utils.CriteoCacheHelper;
import com.mopub.mobileads.CustomEventBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CriteoBannerViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CriteoBannerView banner = new CriteoBannerView(app);
    private final List<String> criteoCalls = new ArrayList<>();
    private final List<String> mopubCalls = new ArrayList<>();

    @After
    public void enableSdks() {
        System.clearProperty("safedk.disabled");
    }

    private void initialize(AdSize adSize, int requestType) {
        // Passes zone 123 and the given size and requestType; the tests cover requestType 0 and 1.
        banner.OnCriteoAdInitialization(app, 123, adSize, requestType, recording(Criteo.OnCriteoAdListener.class, criteoCalls));
        banner.setAdListener(recording(CustomEventBanner.CustomEventBannerListener.class, mopubCalls));
    }

    private String loadedData() {
        // Reads the HTML of the last loadDataWithBaseURL from Robolectric's WebView shadow; if
        // nothing was loaded, the shadow returns null and this throws.
        return shadowOf(banner).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTheCachedAdAndOpensItsLink() {
        initialize(new AdSize(320, 50), 0);
        banner.fetchAd();
        assertEquals(List.of("onAdRequest BANNER", "onAdFetched BANNER"), criteoCalls);
        assertTrue(loadedData().contains("<script>document.write("));
        assertTrue(mopubCalls.get(0).startsWith("onBannerLoaded "));
        assertEquals(0, CriteoCacheHelper.retrieveAd(app, "MOPUB_BANNER", "320x50").length());

        // Takes the first href in the loaded HTML; handing it to the WebView client must start an
        // ACTION_VIEW activity for exactly that URI.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(loadedData());
        assertTrue(link.find());
        shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, link.group(1));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(link.group(1)), opened.getData());
    }

    @Test
    public void reportsAnInvalidStateWithoutASize() {
        initialize(null, 0);
        banner.fetchAd();
        // Without a size, fetchAd sends MoPub only this failure.
        assertEquals(List.of("onBannerFailed NETWORK_INVALID_STATE"), mopubCalls);
    }

    @Test
    public void servesTheAdCachedUnderTheZoneForRequestType1() {
        // With requestType 1, the banner must still report onBannerLoaded and load a
        // document.write script.
        initialize(new AdSize(320, 50), 1);
        banner.fetchAd();
        assertTrue(mopubCalls.get(0).startsWith("onBannerLoaded "));
        assertTrue(loadedData().contains("<script>document.write("));
    }

    @Test
    public void doesNothingWhileMoPubIsOff() {
        initialize(new AdSize(320, 50), 0);
        // Set after initialization, so fetchAd must stop before calling either listener.
        System.setProperty("safedk.disabled", "com.mopub");
        banner.fetchAd();
        assertTrue(criteoCalls.isEmpty());
        assertTrue(mopubCalls.isEmpty());

        int exactly = View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY);
        banner.measure(exactly, exactly);
        assertEquals(0, banner.getMeasuredWidth());
        assertEquals(0, banner.getMeasuredHeight());
    }
}
