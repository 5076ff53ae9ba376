/*
 * One frame's data as Gson parses it: the background image and ratio strings, and the list of
 * masks. The masks are read from the JSON key "masks", not from the field's own name.
 */
package com.zalnenex.pipcollege.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PipData {
    private String back_image;
    private String ratio;
    @SerializedName("masks")
    private ArrayList<PipMaskInfo> pipMaskInfos;

    public String getBack_image() {
        return back_image;
    }

    public String getRatio() {
        return ratio;
    }

    public ArrayList<PipMaskInfo> getPipMaskInfos() {
        return pipMaskInfos;
    }
}
