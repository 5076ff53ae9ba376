/*
 * One ad status value, filled by Gson and 0 when the key is absent.
 */
package com.zalnenex.pipcollege.callApi;

public class AdStatus {
    private int status;

    public int getStatus() {
        return status;
    }
}
