package com.ld.life.bean.homeHead;

public class Video2 {

    private String title;
    private String furl;
    private String issuestr;
    private String durationstr;
    private String id;
    private String time;
    private String size;

    public String getTitle() {
        return title;
    }

    public String getFurl() {
        return furl;
    }

    public String getIssuestr() {
        return issuestr;
    }

    public String getDurationstr() {
        return durationstr;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getSize() {
        return size;
    }
}
