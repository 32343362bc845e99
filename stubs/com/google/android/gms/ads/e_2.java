/*
 * Stand-in for the ad view of Google Mobile Ads, an ad service that is not rebuilt here: a plain
 * View that loads nothing and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class e_2 extends View {
    public e_2(Context context) {
        super(context);
    }

    public void setAdSize(d_2 size) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void a(b_2 request) {
    }
}
