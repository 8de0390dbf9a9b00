package com.ld.life.bean.course;

public class CourseItemData {

    private String coverPic;
    private String cateName;
    private String title;
    private String brief;
    private int updateChapterNumber;
    private int chapterCount;
    private int vipIntegral;
    private int totalIntegral;
    private String isvideo;
    private int isshare;
    private String shareDesc;
    private int isbuy;
    private int isfree;
    private String integral;
    private String freedesc;
    private String id;

    public String getCoverPic() {
        return coverPic;
    }

    public String getCateName() {
        return cateName;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public int getUpdateChapterNumber() {
        return updateChapterNumber;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getVipIntegral() {
        return vipIntegral;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public String getIsvideo() {
        return isvideo;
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

    public String getIntegral() {
        return integral;
    }

    public String getFreedesc() {
        return freedesc;
    }

    public String getId() {
        return id;
    }
}
