// Stand-in for the StartApp ad SDK, which can't be had here: no ad ever shows.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
