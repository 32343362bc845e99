/*
 * Stand-in for a Play Services type, empty: there only so that ImageManager's fields compile.
 */
package com.google.android.gms.internal;

public final class hn {
}
