// Small stand-in for the photo filters library: the named filters it offers.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The context is ignored, and these seven simple filters stand in for the library's own preset
 * list, which has other names and looks.
 */
public class FilterPack {

    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        filters.add(new Filter("Bright").addSubFilter(new BrightnessSubFilter(40)));
        filters.add(new Filter("Contrast").addSubFilter(new ContrastSubFilter(1.5f)));
        filters.add(new Filter("Vivid").addSubFilter(new SaturationSubFilter(1.8f)));
        filters.add(new Filter("Mono").addSubFilter(new SaturationSubFilter(0f)));
        filters.add(new Filter("Sepia").addSubFilter(new SaturationSubFilter(0f))
                .addSubFilter(new ColorOverlaySubFilter(0x704214, 0.35f)));
        filters.add(new Filter("Cool").addSubFilter(new ColorOverlaySubFilter(0x2060FF, 0.2f)));
        filters.add(new Filter("Fade").addSubFilter(new ToneCurveSubFilter(0, 60, 128, 140, 255, 215))
                .addSubFilter(new SaturationSubFilter(0.7f)));
        return filters;
    }
}
