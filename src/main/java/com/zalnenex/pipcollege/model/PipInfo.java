package com.zalnenex.pipcollege.model;

import java.util.ArrayList;

public class PipInfo {
    private ArrayList<PipData> data;

    public ArrayList<PipData> getData() {
        return data;
    }

    /** Whether the answer holds a frame with at least one mask, which the pickers read at index 0. */
    public boolean hasMasks() {
        return data != null && !data.isEmpty() && data.get(0).getPipMaskInfos() != null
                && !data.get(0).getPipMaskInfos().isEmpty();
    }
}
