/*
 * Immutable pair set once in the constructor; the getters return the strings as given, null
 * included.
 */
package com.zensatia.videoplayer.ozuna.tempatmodule;

/**
 * A song title and the path of its lyric text in the app's assets.
 */
public class Lyric {
    private String title;
    private String lyricurl;

    public Lyric(String title, String lyricurl) {
        this.title = title;
        this.lyricurl = lyricurl;
    }

    public String getTitle() {
        return title;
    }

    public String getLyricurl() {
        return lyricurl;
    }
}
