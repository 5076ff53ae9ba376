package com.zalnenex.pipcollege;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

public class PhotoUtils {
    /**
     * Registers a saved picture with the media store so gallery apps list it.
     */
    public static void addImageToGallery(String path, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.DATA, path);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
