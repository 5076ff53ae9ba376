package com.zalnenex.pipcollege;

import android.content.Context;
import android.media.MediaScannerConnection;

public class PhotoUtils {
    /**
     * Registers a saved picture with the media store so gallery apps list it. The media scanner
     * is used because since Android 10 an insert may not set the file path (_data).
     */
    public static void addImageToGallery(String path, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/png"}, null);
    }
}
