// Small stand-in for the photo filters library: maps each channel through a tone curve.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ToneCurveSubFilter implements SubFilter {
    private int[] curve = new int[256];

    /** Control points as x0, y0, x1, y1, ... with x rising from 0 to 255; straight lines between them. */
    public ToneCurveSubFilter(int... points) {
        for (int k = 0; k + 3 < points.length; k += 2) {
            int x0 = points[k], y0 = points[k + 1], x1 = points[k + 2], y1 = points[k + 3];
            for (int x = x0; x <= x1; x++) {
                curve[x] = Pixels.clamp(y0 + (y1 - y0) * (float) (x - x0) / Math.max(1, x1 - x0));
            }
        }
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | (curve[(p >> 16) & 0xFF] << 16) | (curve[(p >> 8) & 0xFF] << 8) | curve[p & 0xFF];
        }
    }
}
