package com.ld.life.bean.circleCreateImageUploadBack;

public class UploadImageItem {

    private String width;
    private String height;
    private int code;
    private String path;
    private String videoimg;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public int getCode() {
        return code;
    }

    public String getPath() {
        return path;
    }

    public String getVideoimg() {
        return videoimg;
    }
}
