package com.zalnenex.pipcollege.resizeTextView;

import android.content.Context;

public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
