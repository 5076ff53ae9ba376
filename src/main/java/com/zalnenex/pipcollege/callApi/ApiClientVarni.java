/*
 * Creates one Retrofit client for the ad-config server on first use, and build makes clients for
 * other base URLs. Every client parses JSON with Gson and posts each callback to the main looper,
 * so enqueue callbacks can touch views directly.
 */
package com.zalnenex.pipcollege.callApi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientVarni {
    /**
     * Retrofit requires a base URL that ends in a slash, as this one does.
     */
    public static final String BASE_URL = "http://adconfig.example/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = build(BASE_URL);
        }
        return retrofit;
    }

    /**
     * A Gson client whose callbacks run on the main thread, as on a device.
     */
    public static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // A new Handler on the main looper posts each callback.
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
    }
}
