/*
 * Stand-in for the ad request builder of Google Mobile Ads, an ad service that is not rebuilt
 * here. a() builds the request.
 */
package com.google.android.gms.ads;

public final class c_2 {
    public b_2 a() {
        return new b_2();
    }
}
