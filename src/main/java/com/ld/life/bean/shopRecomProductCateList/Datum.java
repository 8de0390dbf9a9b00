/*
 * Holds one product entry made of text fields, a double price and int flags and id. Nothing here
 * parses, compares or validates values, and each getter returns what was last set.
 */
package com.ld.life.bean.shopRecomProductCateList;

public class Datum {

    private String title;
    private String brief;
    /**
     * price is a double while oprice is a String, so code that compares the two must parse oprice
     * first.
     */
    private double price;
    private String volume;
    private String pic;
    private String oprice;
    /**
     * isseckill and isessence are plain ints that default to 0, and nothing here restricts their
     * values.
     */
    private int isseckill;
    /**
     * starttime and endtime are kept as unparsed strings, so any time arithmetic has to parse them
     * first.
     */
    private String starttime;
    /**
     * id is an int here, while several other types in this document keep id as a String.
     */
    private int id;
    private String context;
    private int isessence;
    private String adpic;
    private String endtime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getOprice() {
        return oprice;
    }

    public void setOprice(String oprice) {
        this.oprice = oprice;
    }

    public int getIsseckill() {
        return isseckill;
    }

    public void setIsseckill(int isseckill) {
        this.isseckill = isseckill;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getIsessence() {
        return isessence;
    }

    public void setIsessence(int isessence) {
        this.isessence = isessence;
    }

    public String getAdpic() {
        return adpic;
    }

    public void setAdpic(String adpic) {
        this.adpic = adpic;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
