// Stand-in for Criteo's user-sync options, an ad service that is not rebuilt here.
package com.criteo.sync.sdk;

public class CriteoSyncOptions {
    boolean loggingEnabled;
    String integrationId;

    public CriteoSyncOptions withLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
        return this;
    }

    public CriteoSyncOptions withIntegrationId(String integrationId) {
        this.integrationId = integrationId;
        return this;
    }
}
