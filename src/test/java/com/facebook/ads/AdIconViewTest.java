/*
 * Checks that AdIconView measures to an exact 40 by 40 spec like any view, and to 0 by 0 once
 * "safedk.disabled" names com.facebook.ads.
 */
package com.facebook.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdIconViewTest {
    private static final int EXACTLY_40 = View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY);

    @After
    public void enableSdks() {
        System.clearProperty("safedk.disabled");
    }

    @Test
    public void measuresAsAMediaViewAndToNothingWhileAudienceNetworkIsOff() {
        AdIconView icon = new AdIconView(RuntimeEnvironment.getApplication());
        icon.measure(EXACTLY_40, EXACTLY_40);
        assertEquals(40, icon.getMeasuredWidth());
        assertEquals(40, icon.getMeasuredHeight());

        System.setProperty("safedk.disabled", "com.facebook.ads");
        // A repeated measure with unchanged specs can reuse the cached size, so a layout request
        // is needed for the disabled path to be measured at all.
        icon.forceLayout();
        icon.measure(EXACTLY_40, EXACTLY_40);
        assertEquals(0, icon.getMeasuredWidth());
        assertEquals(0, icon.getMeasuredHeight());
    }
}
