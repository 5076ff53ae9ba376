package com.zalnenex.pipcollege;

import android.content.Context;
import android.media.MediaScannerConnection;

public class PhotoUtils {
    /**
     * Registers a saved picture with the media store so gallery apps list it.
     */
    public static void addImageToGallery(String path, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
