// Stand-in for MoPub's error codes, an ad service that is not rebuilt here.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    NETWORK_INVALID_STATE
}
