package com.zalnenex.pipcollege.model;

/**
 * Positions in percent of the canvas; msk_width and msk_height are the far (right, bottom) edges.
 */
public class PipMaskInfo {
    private float msk_x_pos;
    private float msk_y_pos;
    private float msk_width;
    private float msk_height;
    private String msk_image;

    public float getMsk_x_pos() {
        return msk_x_pos;
    }

    public float getMsk_y_pos() {
        return msk_y_pos;
    }

    public float getMsk_width() {
        return msk_width;
    }

    public float getMsk_height() {
        return msk_height;
    }

    public String getMsk_image() {
        return msk_image;
    }
}
