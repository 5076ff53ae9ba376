// Small stand-in for the photo filters library: a named list of sub-filters.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private String name;
    private List<SubFilter> subFilters = new ArrayList<>();

    public Filter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Filter addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
        return this;
    }

    /** Filters the bitmap in place; a bitmap that is not mutable ARGB_8888 is filtered as a copy. */
    public Bitmap processFilter(Bitmap bitmap) {
        if (!bitmap.isMutable() || bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (subFilters.isEmpty()) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (SubFilter subFilter : subFilters) {
            subFilter.process(pixels);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
