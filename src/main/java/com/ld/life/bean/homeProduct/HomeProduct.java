/*
 * Holds one product entry: picture, text and price fields as Strings, plus a nested Jumpmsg;
 * accessors pass values through unchanged.
 */
package com.ld.life.bean.homeProduct;

public class HomeProduct {

    /**
     * jumpmsg reads null when never set, so callers check it before reading its fields.
     */
    private Jumpmsg jumpmsg;
    private String adpic;
    private String title;
    /**
     * price, volume and endtime are Strings, so any numeric or time handling parses them first and
     * must cope with empty or malformed text.
     */
    private String price;
    private String volume;
    private String brief;
    private String endtime;
    private String id;

    public Jumpmsg getJumpmsg() {
        return jumpmsg;
    }

    public void setJumpmsg(Jumpmsg jumpmsg) {
        this.jumpmsg = jumpmsg;
    }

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

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
