package com.ld.life.bean.attentionCircle;

public class CircleData {

    private String icon;
    private String name;
    private int id;
    private String usercount;
    private String topiccount;
    private String bg;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getUsercount() {
        return usercount;
    }

    public String getTopiccount() {
        return topiccount;
    }

    public String getBg() {
        return bg;
    }
}
