// Stand-in for the Facebook Audience Network SDK, which can't be had here: no ad ever loads.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
