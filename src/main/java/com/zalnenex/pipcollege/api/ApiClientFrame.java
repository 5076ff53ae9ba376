/*
 * Builds one Retrofit client for the frame server on first use, through ApiClientVarni.build, and
 * returns that same instance on every later call.
 */
package com.zalnenex.pipcollege.api;

import com.zalnenex.pipcollege.callApi.ApiClientVarni;

import retrofit2.Retrofit;

public class ApiClientFrame {
    public static final String BASE_URL = "http://frames.example/api/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Reuses the ad client's Gson and main-thread callback setup.
            retrofit = ApiClientVarni.build(BASE_URL);
        }
        return retrofit;
    }
}
