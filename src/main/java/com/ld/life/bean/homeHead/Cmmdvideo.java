/*
 * Wraps a single Video2 object, which reads null until set.
 */
package com.ld.life.bean.homeHead;

public class Cmmdvideo {

    private Video2 video;

    public Video2 getVideo() {
        return video;
    }

    public void setVideo(Video2 video) {
        this.video = video;
    }
}
