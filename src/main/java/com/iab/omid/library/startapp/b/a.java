/*
 * One shared instance, from a(), collects the ad sessions added to it; b() returns the live list
 * rather than a copy, so callers iterate or clear it directly.
 */
package com.iab.omid.library.startapp.b;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The process-wide registry of active ad sessions.
 */
public final class a {
    private static final a instance = new a();
    private final Collection<com.iab.omid.library.startapp.adsession.b> adSessions = new ArrayList<>();

    public static a a() {
        return instance;
    }

    public final Collection<com.iab.omid.library.startapp.adsession.b> b() {
        return adSessions;
    }

    public final void a(com.iab.omid.library.startapp.adsession.b adSession) {
        adSessions.add(adSession);
    }
}
