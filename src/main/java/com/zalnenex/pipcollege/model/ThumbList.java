package com.zalnenex.pipcollege.model;

public class ThumbList {
    String post_id;
    String post_thumb;
    String ratio;
    String number_of_images;

    public String getPost_id() {
        return post_id;
    }

    public String getPost_thumb() {
        return post_thumb;
    }

    public String getRatio() {
        return ratio;
    }

    public String getNumber_of_images() {
        return number_of_images;
    }
}
