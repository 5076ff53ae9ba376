package com.zalnenex.pipcollege;

import com.zalnenex.pipcollege.model.PipMaskInfo;

import java.util.ArrayList;

/**
 * Choices shared between screens: the frame kind ("pip" or "collage"), whether a filter was
 * applied, and the chosen frame's masks.
 */
public class Flag {
    public static String type = "";
    public static int filter;
    public static ArrayList<PipMaskInfo> getData;
}
