/*
 * Stand-in for the Play Services value that ll writes and reads; no served package holds it.
 */
package com.google.android.gms.internal;

public final class jk {
    public final int a;
    public final String b;
    public final String c;

    public jk(int a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
