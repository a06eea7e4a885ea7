// Stand-in for Google Mobile Ads' ad request, an ad service that is not rebuilt here: the stand-in's ads need no targeting.
package com.google.android.gms.ads;

public final class AdRequest {
}
