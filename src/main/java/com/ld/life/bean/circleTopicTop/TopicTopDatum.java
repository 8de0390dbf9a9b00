package com.ld.life.bean.circleTopicTop;

public class TopicTopDatum {

    private String brief;
    private String id;

    public String getBrief() {
        return brief;
    }

    public String getId() {
        return id;
    }
}
