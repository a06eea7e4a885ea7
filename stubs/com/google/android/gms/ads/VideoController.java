// Stand-in for Google Mobile Ads' video controller, an ad service that is not rebuilt here: the stand-in's ads have no video.
package com.google.android.gms.ads;

/**
 * Has no members, unlike Google's, which plays, pauses and mutes video.
 */
public final class VideoController {
}
