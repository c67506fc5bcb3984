package com.startapp.networkTest.threads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the network test's background work, one task at a time.
 */
public final class a {
    private static final a instance = new a();
    /**
     * One thread: tasks run in submission order, and a blocked task holds back all later ones.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static a a() {
        return instance;
    }

    public final Executor b() {
        return executor;
    }
}
