/*
 * Holds seven mutable properties, two int and five String, each reached only through its own
 * getter and setter. No method reads or changes any other field, so there is no shared state and
 * no call order to keep.
 */
package com.ld.life.bean.circleDetail;

public class Media {

    /**
     * type, height and width are primitives and read 0 until set. The four String fields read null
     * until set, and no setter checks its argument, so a negative size or an empty text is stored
     * as given.
     */
    private int type;
    private String furl;
    private int height;
    private int width;
    private String thumb;
    private String ext;
    private String videoimg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        this.videoimg = videoimg;
    }
}
