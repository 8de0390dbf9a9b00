/*
 * Holds one home template entry: plain strings, a nested Special and a list of Mark, both types
 * from this package. The Special and the list are stored by reference, so changes made through
 * them are seen by every holder. price, volume and endtime are strings and need parsing before any
 * arithmetic.
 */
package com.ld.life.bean.template;

import java.util.List;

public class HomeTemplateData {

    private String name;
    private String pic;
    private String title;
    private String price;
    private String volume;
    private String endtime;
    /**
     * special and mark stay null when never set, so callers must check them before reading fields
     * or iterating.
     */
    private Special special;
    private List<Mark> mark;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public Special getSpecial() {
        return special;
    }

    public void setSpecial(Special special) {
        this.special = special;
    }

    public List<Mark> getMark() {
        return mark;
    }

    public void setMark(List<Mark> mark) {
        this.mark = mark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
