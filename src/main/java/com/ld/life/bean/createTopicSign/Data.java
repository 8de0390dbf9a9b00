/*
 * Holds a list of ImageList items next to five single values; every accessor just stores or
 * returns its field, so the class adds no rules of its own.
 */
package com.ld.life.bean.createTopicSign;

import java.util.List;

public class Data {

    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes made to
     * that list show through getListbgpic.
     */
    private List<ImageList> listbgpic;
    private String logo;
    private String nickname;
    private String name;
    private String daydes;
    /**
     * A primitive int, so it reads 0 when never set, not null.
     */
    private int totaldays;

    public List<ImageList> getListbgpic() {
        return listbgpic;
    }

    public void setListbgpic(List<ImageList> listbgpic) {
        this.listbgpic = listbgpic;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDaydes() {
        return daydes;
    }

    public void setDaydes(String daydes) {
        this.daydes = daydes;
    }

    public int getTotaldays() {
        return totaldays;
    }

    public void setTotaldays(int totaldays) {
        this.totaldays = totaldays;
    }
}
