package com.ld.life.bean.homeHead;

public class Video {

    private String furl;
    private String issuestr;
    private String title;
    private String durationstr;
    private String id;

    public String getFurl() {
        return furl;
    }

    public String getIssuestr() {
        return issuestr;
    }

    public String getTitle() {
        return title;
    }

    public String getDurationstr() {
        return durationstr;
    }

    public String getId() {
        return id;
    }
}
