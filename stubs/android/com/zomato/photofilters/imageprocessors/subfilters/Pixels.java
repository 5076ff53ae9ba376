// Small stand-in for the photo filters library: channel helpers for the sub-filters.
package com.zomato.photofilters.imageprocessors.subfilters;

class Pixels {
    static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }

    /** The pixel's alpha with the given channels, each clamped to 0..255. */
    static int rgb(int pixel, float r, float g, float b) {
        return (pixel & 0xFF000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }
}
