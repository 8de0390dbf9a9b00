package com.ld.life.bean.mePagePhotos;

public class Datum {

    private String thumb;
    private String furl;

    public String getThumb() {
        return thumb;
    }

    public String getFurl() {
        return furl;
    }
}
