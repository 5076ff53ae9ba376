package com.zalnenex.pipcollege.model;

import java.util.ArrayList;

public class PipInfo {
    private ArrayList<PipData> data;

    public ArrayList<PipData> getData() {
        return data;
    }
}
