package com.ld.life.bean.course.courseDetail;

public class CourseDetail {

    private int isbuy;
    private int isfree;
    private String vipIntegral;
    private String integral;
    private String title;
    private int id;
    private String shareUrl;
    private String pic;

    public int getIsbuy() {
        return isbuy;
    }

    public int getIsfree() {
        return isfree;
    }

    public String getVipIntegral() {
        return vipIntegral;
    }

    public String getIntegral() {
        return integral;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPic() {
        return pic;
    }
}
