/*
 * Holds width and height as strings, an int code, and path and videoimg strings.
 */
package com.ld.life.bean.circleCreateImageUploadBack;

public class UploadImageItem {

    /**
     * width and height need parsing before any math: Integer.parseInt("640") gives 640, while null
     * throws NumberFormatException.
     */
    private String width;
    private String height;
    /**
     * code reads 0 when never set.
     */
    private int code;
    private String path;
    /**
     * videoimg stays null unless it is set.
     */
    private String videoimg;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        this.videoimg = videoimg;
    }
}
