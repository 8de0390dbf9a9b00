package com.ld.life.bean.homeHead;

public class Cmmdvideo {

    private Video2 video;

    public Video2 getVideo() {
        return video;
    }
}
