/*
 * Holds one highlighted product entry with picture, title, volume, brief, price and id, all as
 * Strings, each with a plain getter and setter.
 */
package com.ld.life.bean.shopHomeHead;

public class Top {

    private String adpic;
    private String title;
    /**
     * volume and price are Strings, not numbers, so they hold whatever text is set, and sorting
     * them as Strings puts "10" before "9".
     */
    private String volume;
    private String brief;
    private String price;
    private String id;

    public String getAdpic() {
        return adpic;
    }

    public void setAdpic(String adpic) {
        this.adpic = adpic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
