/*
 * Pairs two text values, thumb and furl; either one reads null until its setter runs.
 */
package com.ld.life.bean.mePagePhotos;

public class Datum {

    private String thumb;
    private String furl;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }
}
