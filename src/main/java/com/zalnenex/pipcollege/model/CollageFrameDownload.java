package com.zalnenex.pipcollege.model;

import android.app.Activity;

/**
 * The same download for collage frames; it ends in CollagePickerActivity.pickImages.
 */
public class CollageFrameDownload extends PipFrameDownload {

    public CollageFrameDownload(Activity activity) {
        super(activity);
    }
}
