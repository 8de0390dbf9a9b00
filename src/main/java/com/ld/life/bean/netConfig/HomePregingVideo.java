/*
 * Pairs an int video switch with a video URL string; both read 0 and null until set, and neither
 * is checked.
 */
package com.ld.life.bean.netConfig;

public class HomePregingVideo {

    private int videoSwitch;
    private String videoUrl;

    public int getVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(int videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
