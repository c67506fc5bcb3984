package com.iab.omid.library.startapp.publisher;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Tells the ad's script in its WebView the app's state. The WebView is held weakly, so a gone ad
 * is told nothing.
 */
public class AdSessionStatePublisher {
    private final WeakReference<WebView> webViewRef;

    public AdSessionStatePublisher(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    public final void a(boolean screenOn) {
        WebView webView = webViewRef.get();
        if (webView != null) {
            // WebView calls belong on its UI thread; the null callback drops whatever the script
            // returns.
            webView.evaluateJavascript("omidBridge.setState('" + (screenOn ? "foregrounded" : "backgrounded") + "')", null);
        }
    }
}
