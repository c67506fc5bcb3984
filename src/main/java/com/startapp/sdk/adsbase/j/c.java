/*
 * Every 100 ms on the main thread, passes the result of j.a.a(view, requiredVisibility) to the
 * callback, and keeps polling while the callback returns true. The view is held weakly, and a()
 * drops any pending poll.
 */
package com.startapp.sdk.adsbase.j;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

public final class c {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final WeakReference<View> viewRef;
    private final int requiredVisibility;

    public c(View view, int requiredVisibility,
             final a callback) {
        this.viewRef = new WeakReference<>(view);
        this.requiredVisibility = requiredVisibility;

        final c poller = this;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback.onUpdate(com.startapp.sdk.adsbase.j.a.a(poller.viewRef.get(), poller.requiredVisibility))) {
                    // Re-posting this same Runnable keeps at most one poll pending.
                    poller.handler.postDelayed(this, 100);
                }
            }
        }, 100);
    }

    public final void a() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface a {
        boolean onUpdate(boolean isVisible);
    }
}
