package com.iab.omid.library.startapp.b;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The process-wide registry of active ad sessions.
 */
public final class a {
    private static final a a = new a();
    private final Collection<com.iab.omid.library.startapp.adsession.b> b = new ArrayList<>();

    public static a a() {
        return a;
    }

    public final Collection<com.iab.omid.library.startapp.adsession.b> b() {
        return b;
    }

    public final void a(com.iab.omid.library.startapp.adsession.b adSession) {
        b.add(adSession);
    }
}
