/*
 * Holds a cover image with float dimensions, a title, one nested Chapter, a chapter count, several
 * int flags and text fields, and is listed as crs_other inside Other. Fields are independent:
 * nothing computes one from another or checks them.
 */
package com.ld.life.bean.search.wiki;

public class CrsOther {

    /**
     * cover_width and cover_height are floats, so a ratio taken from them keeps its fraction, e.g.
     * 750 over 500 gives 1.5; both read 0 until set, and dividing by a 0 float gives Infinity or
     * NaN rather than an exception.
     */
    private float cover_width;
    private float cover_height;
    private String coverPic;
    private String title;
    /**
     * One Chapter, not a list, kept apart from chapterCount; nothing keeps the two consistent.
     */
    private Chapter chapter;
    private int chapterCount;
    /**
     * isshare, isbuy, isfree and isvideo are ints accepting any value; none is limited to 0 or 1
     * here.
     */
    private int isshare;
    private String shareDesc;
    private int isbuy;
    private int isfree;
    /**
     * freedesc and shareDesc are plain text and are not tied to the isfree or isshare values.
     */
    private String freedesc;
    private String id;
    private int isvideo;

    public float getCover_width() {
        return cover_width;
    }

    public void setCover_width(float cover_width) {
        this.cover_width = cover_width;
    }

    public float getCover_height() {
        return cover_height;
    }

    public void setCover_height(float cover_height) {
        this.cover_height = cover_height;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getIsshare() {
        return isshare;
    }

    public void setIsshare(int isshare) {
        this.isshare = isshare;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public int getIsfree() {
        return isfree;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public String getFreedesc() {
        return freedesc;
    }

    public void setFreedesc(String freedesc) {
        this.freedesc = freedesc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }
}
