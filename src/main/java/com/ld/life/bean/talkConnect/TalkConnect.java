package com.ld.life.bean.talkConnect;

public class TalkConnect {

    private String topiccount;
    private String color;
    private String title;
    private int iscommend;
    private int ishot;
    private String id;

    public String getTopiccount() {
        return topiccount;
    }

    public String getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public int getIscommend() {
        return iscommend;
    }

    public int getIshot() {
        return ishot;
    }

    public String getId() {
        return id;
    }
}
