/*
 * Holds five Strings, price, brief, pic, title and id, as plain state with one getter and setter
 * each.
 */
package com.ld.life.bean.shop.hotGoods;

public class HotGoods {

    /**
     * price is text and nothing here parses it; any arithmetic on it needs parsing by the caller
     * and handling of null.
     */
    private String price;
    private String brief;
    private String pic;
    private String title;
    private String id;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
