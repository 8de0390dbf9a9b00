/*
 * Holds icon, name, brief and bg strings, counts stored as strings, and int classid and cid.
 */
package com.ld.life.bean.circle.circleAttention;

public class CircleAttention {

    private String icon;
    private String name;
    private String brief;
    /**
     * collectcount, topiccount and usercount are Strings, so Integer.parseInt is needed before
     * adding them, and it throws NumberFormatException on null or on text with non-digit
     * characters.
     */
    private String collectcount;
    private String topiccount;
    /**
     * classid and cid are ints that default to 0, so an unset id reads 0.
     */
    private int classid;
    private int cid;
    private String usercount;
    private String bg;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(String collectcount) {
        this.collectcount = collectcount;
    }

    public String getTopiccount() {
        return topiccount;
    }

    public void setTopiccount(String topiccount) {
        this.topiccount = topiccount;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getUsercount() {
        return usercount;
    }

    public void setUsercount(String usercount) {
        this.usercount = usercount;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }
}
