/*
 * Wraps an ad's WebView in a session whose publisher, made once in the constructor, holds the view
 * weakly and sends it state changes.
 */
package com.iab.omid.library.startapp.adsession;

import android.webkit.WebView;

import com.iab.omid.library.startapp.publisher.AdSessionStatePublisher;

/**
 * An ad session around the ad's WebView.
 */
public final class b {
    private final AdSessionStatePublisher publisher;

    public b(WebView webView) {
        this.publisher = new AdSessionStatePublisher(webView);
    }

    public final AdSessionStatePublisher e() {
        return publisher;
    }
}
