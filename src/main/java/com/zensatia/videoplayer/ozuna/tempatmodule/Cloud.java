/*
 * Keeps one static Retrofit with a Gson converter and returns a new Service proxy from it on every
 * call.
 */
package com.zensatia.videoplayer.ozuna.tempatmodule;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Service for the track-search API. The system property cloud.base_url, when set,
 * replaces the API's base URL.
 */
public class Cloud {
    private static final String API_URL = "https://api.soundcloud.com/";
    private static Retrofit retrofit;

    public static Service getService() {
        // Read on every call, so a changed property takes effect at the next getService.
        String baseUrl = System.getProperty("cloud.base_url", API_URL);
        // Built once, and again only when the base URL setting has changed.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Retrofit rejects a base URL whose path does not end in a slash, so such a property
            // value makes this throw.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(Service.class);
    }
}
