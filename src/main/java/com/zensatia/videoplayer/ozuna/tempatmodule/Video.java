/*
 * Immutable holder of one row's three strings, set once in the constructor and returned by the
 * getters as given, null included.
 */
package com.zensatia.videoplayer.ozuna.tempatmodule;

/**
 * One playlist item: thumbnail URL, title and video id.
 */
public class Video {
    private String img_video;
    private String txt_video;
    private String url_video;

    public Video(String img_video, String txt_video, String url_video) {
        this.img_video = img_video;
        this.txt_video = txt_video;
        this.url_video = url_video;
    }

    public String getImg_video() {
        return img_video;
    }

    public String getTxt_video() {
        return txt_video;
    }

    public String getUrl_video() {
        return url_video;
    }
}
