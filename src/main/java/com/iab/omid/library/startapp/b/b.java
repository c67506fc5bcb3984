/*
 * Tracks whether the screen is on or off in one shared instance and pushes that state to each
 * element of a.a().b() and to one optional listener. a(Context) must run before b(), which
 * registers a receiver for screen broadcasts and pushes the current state; c() unregisters it and
 * resets everything. Field e means "screen off", and d is true between b() and c().
 */
package com.iab.omid.library.startapp.b;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

public final class b {
    /**
     * Only the application context is stored (see a(Context)), so this static field does not keep
     * an activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static b instance = new b();

    boolean d = false;
    a f;
    boolean e = false;

    private Context context;
    private BroadcastReceiver c;

    private b() {
    }

    public static b a() {
        return instance;
    }

    public final void a(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    public final void a(a f) {
        this.f = f;
    }

    public final boolean d() {
        return !e;
    }

    public final void b() {
        this.c = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Screen-off marks the screen as off; screen-on and user-present mark it as on
                boolean screenOff = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
                // Only a real change is handled: screen-on followed by user-present both give
                // false, so the second broadcast is ignored.
                if (b.this.e != screenOff) {
                    b.this.e = screenOff;
                    // Before b() or after c(), changes are still recorded but not pushed.
                    if (b.this.d) {
                        b.this.e();
                        a listener = b.this.f;
                        if (listener != null) {
                            listener.a(b.this.d());
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // a(Context) must have been called first, or context is null here.
        context.registerReceiver(c, filter);

        // d must be true for later broadcasts to be forwarded; the first push uses e, which starts
        // false (screen on).
        d = true;
        e();
    }

    public final void c() {
        // Clearing c after unregistering makes a repeated c() skip unregisterReceiver.
        if (context != null && c != null) {
            context.unregisterReceiver(c);
            c = null;
        }
        d = false;
        // e is reset so a later b() starts by reporting the screen as on.
        this.e = false;
        this.f = null;
    }

    final void e() {
        // e means screen off, so the pushed value is its negation.
        boolean screenOn = !this.e;
        for (com.iab.omid.library.startapp.adsession.b adSession : com.iab.omid.library.startapp.b.a.a().b()) {
            adSession.e().a(screenOn);
        }
    }

    public interface a {
        void a(boolean screenOn);
    }
}
