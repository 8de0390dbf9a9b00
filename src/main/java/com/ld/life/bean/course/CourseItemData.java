/*
 * Holds sixteen properties for one item, each stored and returned unchanged, with no derived
 * values or checks. Related values use different types: updateChapterNumber, chapterCount,
 * vipIntegral and totalIntegral are ints, while integral is a String. The is-prefixed fields are
 * plain ints rather than booleans, and they read 0 until set.
 */
package com.ld.life.bean.course;

public class CourseItemData {

    private String coverPic;
    private String cateName;
    private String title;
    private String brief;
    /**
     * updateChapterNumber and chapterCount are stored independently, and nothing here keeps the
     * first from exceeding the second.
     */
    private int updateChapterNumber;
    private int chapterCount;
    private int vipIntegral;
    private int totalIntegral;
    private int isvideo;
    private int isshare;
    private String shareDesc;
    private int isbuy;
    private int isfree;
    /**
     * integral is a String, whereas vipIntegral and totalIntegral are ints. Code that compares
     * them must parse this one first; for example, Integer.parseInt("30") gives 30, while a
     * non-numeric text throws NumberFormatException.
     */
    private String integral;
    private String freedesc;
    /**
     * id is a String here, unlike the int id held by CourseDetail, so matching the two needs a
     * conversion.
     */
    private String id;

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getUpdateChapterNumber() {
        return updateChapterNumber;
    }

    public void setUpdateChapterNumber(int updateChapterNumber) {
        this.updateChapterNumber = updateChapterNumber;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getVipIntegral() {
        return vipIntegral;
    }

    public void setVipIntegral(int vipIntegral) {
        this.vipIntegral = vipIntegral;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(int totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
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

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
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
}
