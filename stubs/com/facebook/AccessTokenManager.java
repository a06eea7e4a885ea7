// Stand-in for the Facebook SDK's access-token manager, a sign-in service that is not rebuilt here:
// it tells the app's token trackers of a change with a local broadcast.
package com.facebook;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public final class AccessTokenManager {
    static final String ACTION_CURRENT_ACCESS_TOKEN_CHANGED = "com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED";

    private static volatile AccessTokenManager instance;

    private final LocalBroadcastManager localBroadcastManager;

    private AccessTokenManager(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = localBroadcastManager;
    }

    public static AccessTokenManager getInstance() {
        if (instance == null) {
            synchronized (AccessTokenManager.class) {
                if (instance == null) {
                    instance = new AccessTokenManager(LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()));
                }
            }
        }
        return instance;
    }

    void currentAccessTokenChanged() {
        localBroadcastManager.sendBroadcast(new Intent(ACTION_CURRENT_ACCESS_TOKEN_CHANGED));
    }
}
