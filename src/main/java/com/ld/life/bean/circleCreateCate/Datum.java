/*
 * Holds an entry with int id and flag, name, icon and bg strings, two count strings, and a cid
 * string.
 */
package com.ld.life.bean.circleCreateCate;

public class Datum {

    private String name;
    /**
     * id is an int but cid is a String, so comparing the two needs one side converted, for example
     * String.valueOf(id).equals(cid).
     */
    private int id;
    private String icon;
    /**
     * flag is an int that defaults to 0; nothing in this class limits which values it may take.
     */
    private int flag;
    private String usercount;
    private String topiccount;
    private String bg;
    private String cid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getUsercount() {
        return usercount;
    }

    public void setUsercount(String usercount) {
        this.usercount = usercount;
    }

    public String getTopiccount() {
        return topiccount;
    }

    public void setTopiccount(String topiccount) {
        this.topiccount = topiccount;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
