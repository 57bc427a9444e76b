/*
 * Retrofit makes the search call from this: the artist is sent as q beside the fixed client_id,
 * and the JSON array comes back as Tracks.
 */
package com.zensatia.videoplayer.ozuna.tempatmodule;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The track-search API. The client id is the same placeholder that Musik1AcktivityOzu appends to
 * stream URLs.
 */
public interface Service {
    @GET("tracks?client_id=YOUR_CLIENT_ID")
    Call<List<Track>> getListTrack(@Query("q") String artist);
}
