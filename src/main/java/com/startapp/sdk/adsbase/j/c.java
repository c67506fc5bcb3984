package com.startapp.sdk.adsbase.j;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * This polls the view's visibility every 100 ms on the main thread. It stops when the callback
 * returns false or a() is called. The WeakReference lets the view be collected, after which get()
 * yields null.
 */
public final class c {

    private final Handler a_4 = new Handler(Looper.getMainLooper());

    private final WeakReference<View> b;
    private final int c_3;

    public c(View view, int requiredVisibility,
             final a callback) {
        this.b = new WeakReference<>(view);
        this.c_3 = requiredVisibility;

        final c poller = this;
        a_4.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback.onUpdate(com.startapp.sdk.adsbase.j.a.a(poller.b.get(), poller.c_3))) {
                    poller.a_4.postDelayed(this, 100);
                }
            }
        }, 100);
    }

    public final void a() {
        // This drops every pending poll posted to this handler.
        a_4.removeCallbacksAndMessages(null);
    }

    public interface a {
        boolean onUpdate(boolean isVisible);
    }
}
