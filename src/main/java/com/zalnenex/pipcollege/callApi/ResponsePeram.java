/*
 * The ad-config reply: lists of id sets and statuses read from ad_units and ad_status. A list is
 * null when its key is absent.
 */
package com.zalnenex.pipcollege.callApi;

import java.util.ArrayList;

public class ResponsePeram {
    private ArrayList<AdIds> ad_units;
    private ArrayList<AdStatus> ad_status;

    public ArrayList<AdIds> getAd_units() {
        return ad_units;
    }

    public ArrayList<AdStatus> getAd_status() {
        return ad_status;
    }
}
