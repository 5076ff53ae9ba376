/*
 * Blurs a bitmap with a separable box blur. fastblur copies the pixels into an int array and
 * averages every row into a scratch array. It then averages every column of that array back into
 * the first one and wraps the result in a new ARGB_8888 bitmap. The two one-dimensional passes,
 * each 2 * radius + 1 wide, add up to a square box average.
 */
package com.zalnenex.pipcollege.activities;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur of the background photo behind the PIP frame.
 */
public class BlurPIPUtils {

    /**
     * The context is not kept; instances hold no state.
     */
    public BlurPIPUtils(Context context) {
    }

    /**
     * Returns a new blurred bitmap; the input is left unchanged.
     */
    public Bitmap fastblur(Bitmap sentBitmap, int radius) {
        int w = sentBitmap.getWidth();
        int h = sentBitmap.getHeight();
        int[] pix = new int[w * h];
        sentBitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // A radius of 0 or less skips both passes, so the output is a plain copy of the pixels.
        if (radius > 0) {
            int[] tmp = new int[w * h];
            for (int y = 0; y < h; y++) {
                // Row pass: rows are contiguous, so row y starts at y * w and steps by 1.
                blurLine(pix, tmp, y * w, 1, w, radius);
            }
            for (int x = 0; x < w; x++) {
                // Column pass: column x starts at index x and steps by w per pixel.
                blurLine(tmp, pix, x, w, h, radius);
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }

    // Sliding-window average over 2 * radius + 1 pixels, edges repeated.
    private void blurLine(int[] src, int[] dst, int start, int stride, int len, int radius) {
        int div = 2 * radius + 1;
        int a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            // Primes the window centred on pixel 0. Indices below 0 clamp to the first pixel, so
            // radius 2 sums p0, p0, p0, p1, p2.
            int p = src[start + Math.min(Math.max(i, 0), len - 1) * stride];
            a += p >>> 24;
            r += (p >> 16) & 0xff;
            g += (p >> 8) & 0xff;
            b += p & 0xff;
        }
        for (int i = 0; i < len; i++) {
            // Each channel is summed on its own and divided by the integer div, so results are
            // truncated. Alpha is read with >>> so it stays unsigned.
            dst[start + i * stride] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
            // Slides the window one step: the pixel entering on the right is added and the one
            // leaving on the left is removed, both clamped to the ends of the line.
            int pIn = src[start + Math.min(i + radius + 1, len - 1) * stride];
            int pOut = src[start + Math.max(i - radius, 0) * stride];
            a += (pIn >>> 24) - (pOut >>> 24);
            r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
            g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
            b += (pIn & 0xff) - (pOut & 0xff);
        }
    }
}
