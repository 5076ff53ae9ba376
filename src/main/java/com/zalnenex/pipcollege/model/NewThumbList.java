package com.zalnenex.pipcollege.model;

/**
 * A thumb the pickers kept after filtering, built from a ThumbList's values.
 */
public class NewThumbList extends ThumbList {

    public NewThumbList(String post_id, String post_thumb, String ratio, String number_of_images) {
        this.post_id = post_id;
        this.post_thumb = post_thumb;
        this.ratio = ratio;
        this.number_of_images = number_of_images;
    }
}
