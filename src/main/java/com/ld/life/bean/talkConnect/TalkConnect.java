/*
 * Holds one topic entry: topiccount, color, title and id as strings, and iscommend and ishot as
 * ints. topiccount is text, so counting or sorting by it needs parsing first. The two int fields
 * default to 0, and nothing here limits their values.
 */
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

    public void setTopiccount(String topiccount) {
        this.topiccount = topiccount;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIscommend() {
        return iscommend;
    }

    public void setIscommend(int iscommend) {
        this.iscommend = iscommend;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
