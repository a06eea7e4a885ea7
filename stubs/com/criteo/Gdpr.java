// Stand-in for Criteo's GDPR check, an ad service that is not rebuilt here: it reads and traces the app's IAB consent.
package com.criteo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.criteo.utils.Tracer;

public class Gdpr {
    private static final String TAG = "criteo.Gdpr";

    public void getGdprCompliance(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String subjectToGdpr = preferences.getString("IABConsent_SubjectToGDPR", null);
        String consentString = preferences.getString("IABConsent_ConsentString", null);
        Tracer.debug(TAG, "getGdprCompliance: subject to GDPR " + subjectToGdpr + ", consent " + consentString);
    }
}
