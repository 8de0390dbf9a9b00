package com.ld.life.bean.circle.circleAttention;

public class CircleAttention {

    private String icon;
    private String name;
    private String brief;
    private String collectcount;
    private String topiccount;
    private int classid;
    private int cid;
    private String usercount;
    private String bg;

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

    public int getClassid() {
        return classid;
    }

    public int getCid() {
        return cid;
    }

    public String getUsercount() {
        return usercount;
    }

    public String getBg() {
        return bg;
    }
}
