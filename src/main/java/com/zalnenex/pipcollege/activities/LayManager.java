/*
 * Static helpers that scale sizes drawn on a 1080×1920 design to the current screen, plus one that
 * loads the app's asset font.
 */
package com.zalnenex.pipcollege.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LayManager {


    public  static RelativeLayout.LayoutParams relParam(Context context, int wid, int hgt){
        // Width and height scale separately: wid 540 on a 720-wide screen gives 720*540/1080 = 360
        // pixels, with integer division rounding down.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * wid/ 1080, context.getResources().getDisplayMetrics().heightPixels * hgt/ 1920);
        return layoutParams;
    }
    public  static LinearLayout.LayoutParams linParam(Context context, int wid, int hgt){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * wid / 1080, context.getResources().getDisplayMetrics().heightPixels * hgt / 1920);
        return layoutParams;
    }

    public static Typeface fonts(Context context){
       // Reads fonts.otf from the assets again on every call.
       Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts.otf");
       return typeface;
    }

}
