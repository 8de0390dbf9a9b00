/*
 * Holds one marked span: an int type, url and id strings, and start and end positions.
 */
package com.ld.life.bean.topic.topicDetailUbb;

public class Ubb {

    private int type;
    private String url;
    private String id;
    /**
     * starPosition and endPosition are ints with no check that the start is at most the end or
     * that either lies inside any text. Both read 0 until set.
     */
    private int starPosition;
    private int endPosition;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStarPosition() {
        return starPosition;
    }

    public void setStarPosition(int starPosition) {
        this.starPosition = starPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }
}
