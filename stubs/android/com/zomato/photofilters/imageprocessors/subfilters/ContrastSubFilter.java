// Small stand-in for the photo filters library: scales each channel around 128.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {
    private float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Pixels.rgb(p, (((p >> 16) & 0xFF) - 128) * contrast + 128,
                    (((p >> 8) & 0xFF) - 128) * contrast + 128, ((p & 0xFF) - 128) * contrast + 128);
        }
    }
}
