// Small stand-in for the photo filters library: blends a colour over each pixel at a depth.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubFilter implements SubFilter {
    private int color;
    private float depth;

    /** color is 0xRRGGBB; depth 0 leaves the pixel, 1 replaces it with the colour. */
    public ColorOverlaySubFilter(int color, float depth) {
        this.color = color;
        this.depth = depth;
    }

    @Override
    public void process(int[] pixels) {
        float cr = ((color >> 16) & 0xFF) * depth, cg = ((color >> 8) & 0xFF) * depth, cb = (color & 0xFF) * depth;
        float keep = 1 - depth;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Pixels.rgb(p, ((p >> 16) & 0xFF) * keep + cr, ((p >> 8) & 0xFF) * keep + cg, (p & 0xFF) * keep + cb);
        }
    }
}
