/*
 * Gson sets the fields by reflection, so a key missing from the JSON leaves its field null, and
 * the getters pass that null on.
 */
package com.zensatia.videoplayer.ozuna.tempatmodule;

/**
 * A track as the track-search API returns it. Gson fills the fields by their JSON names.
 */
public class Track {
    private String title;
    private String artwork_url;
    private String stream_url;

    public String getTitle() {
        return title;
    }

    public String getAvatarURL() {
        return artwork_url;
    }

    public String getStreamURL() {
        return stream_url;
    }
}
