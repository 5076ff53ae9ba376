// Small stand-in for the photo filters library: makes filtered thumbnails of the queued items.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {
    private static final int THUMB_SIZE = 100;
    private static final List<ThumbnailItem> queue = new ArrayList<>();

    public static synchronized void addThumb(ThumbnailItem item) {
        queue.add(item);
    }

    public static synchronized void clearThumbs() {
        queue.clear();
    }

    /** Scales each queued image to a new thumbnail, applies its filter, and empties the queue. */
    public static synchronized List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> processed = new ArrayList<>(queue);
        for (ThumbnailItem item : processed) {
            if (item.image == null) {
                continue;
            }
            int w = item.image.getWidth();
            int h = item.image.getHeight();
            float scale = (float) THUMB_SIZE / Math.max(w, h);
            int tw = Math.max(1, Math.round(w * scale));
            int th = Math.max(1, Math.round(h * scale));
            Bitmap thumb = (tw == w && th == h) ? item.image.copy(Bitmap.Config.ARGB_8888, true)
                    : Bitmap.createScaledBitmap(item.image, tw, th, true);
            if (item.filter != null) {
                thumb = item.filter.processFilter(thumb);
            }
            item.image = thumb;
        }
        queue.clear();
        return processed;
    }
}
