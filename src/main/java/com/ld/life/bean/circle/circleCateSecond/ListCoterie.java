package com.ld.life.bean.circle.circleCateSecond;

public class ListCoterie {

    private String icon;
    private String name;
    private String brief;
    private String collectcount;
    private String topiccount;
    private int id;
    private String usercount;
    private String bg;
    private int isfollowed;
    private int city_code;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getCollectcount() {
        return collectcount;
    }

    public String getTopiccount() {
        return topiccount;
    }

    public int getId() {
        return id;
    }

    public String getUsercount() {
        return usercount;
    }

    public String getBg() {
        return bg;
    }

    public int getIsfollowed() {
        return isfollowed;
    }

    public int getCity_code() {
        return city_code;
    }
}
