// Stand-in for the ad network's native-ad loader (the network is not rebuilt): it serves only the
// ads that a test or a run placed in it, none by default.
package com.startapp.sdk.ads.nativead;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoader {
    public static final List<NativeAdDetails> placed = new ArrayList<>();

    /** The placed ads, or null (the load fails) when there are none. */
    public static List<NativeAdDetails> load() {
        return placed.isEmpty() ? null : new ArrayList<>(placed);
    }
}
