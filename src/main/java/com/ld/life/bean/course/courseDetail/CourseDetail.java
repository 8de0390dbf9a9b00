/*
 * Holds eight values for one course behind plain accessors, with no checks. vipIntegral and
 * integral are Strings here. ChapterData keeps both as doubles, and CourseItemData keeps
 * vipIntegral as an int, so callers moving values between these types must convert them.
 */
package com.ld.life.bean.course.courseDetail;

public class CourseDetail {

    /**
     * isbuy and isfree are ints, not booleans, and read 0 until set, so an unset value looks the
     * same as an explicit 0.
     */
    private int isbuy;
    private int isfree;
    private String vipIntegral;
    private String integral;
    private String title;
    private int id;
    /**
     * shareUrl and pic are stored as given, and nothing here checks their form.
     */
    private String shareUrl;
    private String pic;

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

    public String getVipIntegral() {
        return vipIntegral;
    }

    public void setVipIntegral(String vipIntegral) {
        this.vipIntegral = vipIntegral;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
