package com.ld.life.bean.search.wiki;

public class CrsOther {

    private float cover_width;
    private float cover_height;
    private String coverPic;
    private String title;
    private Chapter chapter;
    private int chapterCount;
    private int isshare;
    private String shareDesc;
    private int isbuy;
    private int isfree;
    private String freedesc;
    private String id;
    private String isvideo;

    public float getCover_width() {
        return cover_width;
    }

    public float getCover_height() {
        return cover_height;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getTitle() {
        return title;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getIsshare() {
        return isshare;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public int getIsfree() {
        return isfree;
    }

    public String getFreedesc() {
        return freedesc;
    }

    public String getId() {
        return id;
    }

    public String getIsvideo() {
        return isvideo;
    }
}
