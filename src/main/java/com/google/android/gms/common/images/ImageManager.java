/*
 * Declares a final class that only holds state: static fields shared across all instances, plus
 * per-instance Android context, handler, executor and two maps.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.hn;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
    static final Object a = new Object();
    /**
     * Static and non-final, so all instances share this one set and code in the package may
     * replace it.
     */
    static HashSet b = new HashSet();
    Context c;
    Handler d;
    ExecutorService e;
    b f;
    hn g;
    Map h;
    Map i;
}
