// Small stand-in for the photo filters library: mixes each pixel with its luminance.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubFilter implements SubFilter {
    private float level;

    /** level 0 gives grey, 1 leaves the pixel, above 1 makes it more vivid. */
    public SaturationSubFilter(float level) {
        this.level = level;
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            float lum = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = Pixels.rgb(p, lum + (r - lum) * level, lum + (g - lum) * level, lum + (b - lum) * level);
        }
    }
}
