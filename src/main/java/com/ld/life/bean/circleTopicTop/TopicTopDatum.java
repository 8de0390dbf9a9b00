/*
 * Pairs a String brief with a String id behind plain getters and setters; neither value is
 * checked, and both read null until set.
 */
package com.ld.life.bean.circleTopicTop;

public class TopicTopDatum {

    private String brief;
    private String id;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
