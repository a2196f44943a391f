package com.syvatix.couponshop.Services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client for APIService. On a phone Retrofit delivers callbacks on the main thread.
 */
public class RestApiClient {
    public static final String BASE_URL = "https://api.backend-service.example/app/";
    private static Retrofit retrofit;

    /**
     * The server setting: the system property couponshop.server points the app at another
     * back-end (a replacement on this machine); without it the real one is used.
     */
    public static String serverUrl() {
        return System.getProperty("couponshop.server", BASE_URL);
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(serverUrl())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(serverUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
