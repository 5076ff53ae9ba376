package com.zalnenex.pipcollege.model;

import java.util.ArrayList;

public class PosterWithList {
    private ArrayList<ThumbData> data;

    public ArrayList<ThumbData> getData() {
        return data;
    }
}
