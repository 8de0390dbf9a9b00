package com.ld.life.bean.netConfig;

public class HomePregingVideo {

    private int videoSwitch;
    private String videoUrl;

    public int getVideoSwitch() {
        return videoSwitch;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
