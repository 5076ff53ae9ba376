package com.zalnenex.pipcollege.model;

import java.util.ArrayList;

public class ThumbData {
    private int cat_id;
    private ArrayList<ThumbList> poster_list;

    public int getCat_id() {
        return cat_id;
    }

    public ArrayList<ThumbList> getPoster_list() {
        return poster_list;
    }
}
