/*
 * Holds icon, name, brief and bg strings, three counts kept as strings, and int id, isfollowed and
 * city_code.
 */
package com.ld.life.bean.circle.circleCateSecond;

public class ListCoterie {

    private String icon;
    private String name;
    private String brief;
    /**
     * The counts collectcount, topiccount and usercount are strings, so comparing them as text
     * puts "9" after "10"; parse them to compare by size.
     */
    private String collectcount;
    private String topiccount;
    /**
     * id is an int, while the counts beside it are strings.
     */
    private int id;
    private String usercount;
    private String bg;
    /**
     * isfollowed is an int rather than a boolean, and it reads 0 until set, the same as an
     * explicit 0.
     */
    private int isfollowed;
    /**
     * city_code keeps its underscore in getCity_code and setCity_code, matching the field name.
     */
    private int city_code;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getIsfollowed() {
        return isfollowed;
    }

    public void setIsfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public int getCity_code() {
        return city_code;
    }

    public void setCity_code(int city_code) {
        this.city_code = city_code;
    }
}
