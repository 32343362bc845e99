/*
 * Stand-in for the ad request of Google Mobile Ads, an ad service that is not rebuilt here. It
 * carries nothing.
 */
package com.google.android.gms.ads;

public final class b_2 {
}
