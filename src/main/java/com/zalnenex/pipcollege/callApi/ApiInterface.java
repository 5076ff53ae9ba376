/*
 * Ad-config requests for the ad ids of an app id and for the ad statuses, both parsed into
 * ResponsePeram.
 */
package com.zalnenex.pipcollege.callApi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("ads/ids")
    Call<ResponsePeram> getAdIds(@Query("app_id") int appId);

    @GET("ads/status")
    Call<ResponsePeram> getAdStatus();
}
