package com.ld.life.bean.homecommunity;

public class TalkWonderful {

    private String logo;
    private String title;
    private String usercount;
    private String id;

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getUsercount() {
        return usercount;
    }

    public String getId() {
        return id;
    }
}
