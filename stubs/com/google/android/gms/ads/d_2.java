/*
 * Stand-in for the ad size of Google Mobile Ads, an ad service that is not rebuilt here. a is the
 * banner size.
 */
package com.google.android.gms.ads;

public final class d_2 {
    public static final d_2 a = new d_2();
}
