// Small stand-in for the photo filters library: adds a brightness to each channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    private int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Pixels.rgb(p, ((p >> 16) & 0xFF) + brightness, ((p >> 8) & 0xFF) + brightness, (p & 0xFF) + brightness);
        }
    }
}
