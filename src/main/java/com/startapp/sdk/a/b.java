package com.startapp.sdk.a;

/**
 * A time's parts: year, month (1-12), day, hour, minute, second and millisecond.
 */
public final class b {
    /**
     * As c() in TimeFormat fills them: year, month 1-12, day, hour 0-23, minute, second,
     * millisecond.
     */
    public final int a, b, c, d, e, f, g;

    public b(int a, int b, int c, int d, int e, int f, int g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
