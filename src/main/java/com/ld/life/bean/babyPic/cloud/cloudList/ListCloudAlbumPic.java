/*
 * Holds one album item: pic and originalPic strings, an isvideo int, two time strings, an int type
 * and id, and a videoPath string.
 */
package com.ld.life.bean.babyPic.cloud.cloudList;

public class ListCloudAlbumPic {

    private String pic;
    /**
     * isvideo is an int, not a boolean, so callers compare it to a number; it reads 0 when never
     * set.
     */
    private int isvideo;
    private String originalPic;
    /**
     * time and strrecord_time are two separate strings; setting one leaves the other unchanged.
     */
    private String time;
    private int type;
    private int id;
    /**
     * videoPath stays null when unset, so a caller must handle null before using it as a path.
     */
    private String videoPath;
    private String strrecord_time;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public String getOriginalPic() {
        return originalPic;
    }

    public void setOriginalPic(String originalPic) {
        this.originalPic = originalPic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getStrrecord_time() {
        return strrecord_time;
    }

    public void setStrrecord_time(String strrecord_time) {
        this.strrecord_time = strrecord_time;
    }
}
