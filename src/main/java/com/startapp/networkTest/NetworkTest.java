package com.startapp.networkTest;

import com.startapp.networkTest.e.b;

/**
 * Holds the network test's one time source and its settings.
 */
public final class NetworkTest {
    private static final a settings = new a();
    private static b timeSource;

    /**
     * Synchronized so threads racing on the first call share one time source, never two.
     */
    public static synchronized b b() {
        if (timeSource == null) {
            timeSource = new b();
        }
        return timeSource;
    }

    public static a d() {
        return settings;
    }

    /** The network-test settings. */
    public static final class a {
        /** NTP sync is on. */
        public boolean w() {
            return true;
        }
    }
}
