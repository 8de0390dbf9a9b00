/*
 * Wraps a single text field, videoimg, which reads null until setVideoimg is called.
 */
package com.ld.life.bean.homecommunity;

public class Video {

    private String videoimg;

    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        this.videoimg = videoimg;
    }
}
