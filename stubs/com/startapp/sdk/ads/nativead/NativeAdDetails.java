// Stand-in for the ad network's native ad: the called members only.
package com.startapp.sdk.ads.nativead;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

public class NativeAdDetails {
    private final String title;
    private final String description;
    private final Bitmap imageBitmap;
    private final boolean app;
    private final String link;

    public NativeAdDetails(String title, String description, Bitmap imageBitmap, boolean app, String link) {
        this.title = title;
        this.description = description;
        this.imageBitmap = imageBitmap;
        this.app = app;
        this.link = link;
    }

    public Bitmap getImageBitmap() { return imageBitmap; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public boolean isApp() { return app; }

    /** A click on the view opens the ad's link. */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
    }
}
