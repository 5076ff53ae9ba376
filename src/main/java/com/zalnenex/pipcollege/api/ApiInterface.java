/*
 * Declares the two frame-server requests, a page of thumbnails and one frame's data, each sent as
 * a GET with query parameters.
 */
package com.zalnenex.pipcollege.api;

import com.zalnenex.pipcollege.model.PipInfo;
import com.zalnenex.pipcollege.model.PosterWithList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * type "1" lists PIP frames, "2" collage frames.
     */
    @GET("thumbs")
    Call<PosterWithList> getthumb(@Query("auth_key") String auth_key, @Query("type") String type,
                                  @Query("page") String page, @Query("offset") String offset);

    /**
     * Fetches one frame by category and post id, with the reply parsed into PipInfo.
     */
    @GET("frame")
    Call<PipInfo> getdata(@Query("auth_key") String auth_key, @Query("cat_id") String cat_id,
                          @Query("post_id") String post_id, @Query("version") String version);
}
