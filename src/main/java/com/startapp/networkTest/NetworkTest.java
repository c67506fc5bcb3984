package com.startapp.networkTest;

import com.startapp.networkTest.e.b;

/**
 * Holds the network test's one time source and its settings.
 */
public final class NetworkTest {
    private static final a d = new a();
    private static b b;

    public static synchronized b b() {
        if (b == null) {
            b = new b();
        }
        return b;
    }

    public static a d() {
        return d;
    }

    /** The network-test settings. */
    public static final class a {
        /** NTP sync is on. */
        public boolean w() {
            return true;
        }
    }
}
