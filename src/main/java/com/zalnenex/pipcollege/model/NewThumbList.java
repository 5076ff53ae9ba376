package com.zalnenex.pipcollege.model;

public class NewThumbList {
    private String post_id;
    private String post_thumb;
    private String ratio;
    private String number_of_images;

    public NewThumbList(String post_id, String post_thumb, String ratio, String number_of_images) {
        this.post_id = post_id;
        this.post_thumb = post_thumb;
        this.ratio = ratio;
        this.number_of_images = number_of_images;
    }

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
