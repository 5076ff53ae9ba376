package com.zalnenex.pipcollege.model;

public class ThumbList {
    private String post_id;
    private String post_thumb;
    private String ratio;
    private String number_of_images;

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
