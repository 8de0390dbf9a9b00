/*
 * Holds one product entry: picture, title, price and id, all kept as Strings behind plain
 * accessors.
 */
package com.ld.life.bean.shopHomeHead;

public class CmmdProduct {

    private String pic;
    private String title;
    /**
     * Price is a String, so it is stored as text and any arithmetic on it needs parsing first.
     */
    private String price;
    private String id;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
