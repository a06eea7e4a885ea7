// Stand-in for Criteo's config parser, an ad service that is not rebuilt here: no app config is parsed.
package com.criteo.parser;

public final class JsonParser {
    // Null until an app config is parsed
    public static AppConfigInfo appConfigInfo;

    private JsonParser() {
    }

    public static class AppConfigInfo {
        private boolean sync_enabled;
        private String integrationid;

        public boolean isSync_enabled() {
            return sync_enabled;
        }

        public String getIntegrationid() {
            return integrationid;
        }
    }
}
