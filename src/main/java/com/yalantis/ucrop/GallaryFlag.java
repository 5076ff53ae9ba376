/*
 * Holds a mutable static flag and request code shared process-wide.
 */
package com.yalantis.ucrop;

public class GallaryFlag {
    /**
     * Not final and starts true, so any caller may reassign it.
     */
    public static boolean gallary = true;
    public static int GALLARY_REQUEST = 1001;
}
