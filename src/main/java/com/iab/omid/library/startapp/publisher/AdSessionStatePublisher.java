package com.iab.omid.library.startapp.publisher;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Tells the ad's script in its WebView the app's state. The WebView is held weakly, so a gone ad
 * is told nothing.
 */
public class AdSessionStatePublisher {
    private final WeakReference<WebView> a;

    public AdSessionStatePublisher(WebView webView) {
        this.a = new WeakReference<>(webView);
    }

    public final void a(boolean screenOn) {
        WebView webView = a.get();
        if (webView != null) {
            webView.evaluateJavascript("omidBridge.setState('" + (screenOn ? "foregrounded" : "backgrounded") + "')", null);
        }
    }
}
