// Stand-in for Criteo's advertising-id lookup, an ad service that is not rebuilt here:
// the stand-in device does not limit ad tracking and gives a fresh advertising id.
package com.criteo.controller;

import android.content.Context;

import com.criteo.utils.PreferenceDataUtils;

import java.util.UUID;

public class FindDeviceLMT {
    private static final String TRACKING_NOT_LIMITED = "0";

    private final Context context;
    private final OnFindDeviceLMTListener listener;

    public FindDeviceLMT(Context context, OnFindDeviceLMTListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchLMT() {
        PreferenceDataUtils.storeByKey(context, PreferenceDataUtils.LMT, TRACKING_NOT_LIMITED);
        PreferenceDataUtils.storeByKey(context, PreferenceDataUtils.GAID, UUID.randomUUID().toString());
        listener.onFindDeviceLMTSuccess(TRACKING_NOT_LIMITED);
    }

    public interface OnFindDeviceLMTListener {
        void onFindDeviceLMTSuccess(String lmt);

        void onFindDeviceLMTFailed();
    }
}
