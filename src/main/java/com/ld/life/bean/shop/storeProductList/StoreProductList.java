/*
 * Holds one entry's picture, title, price text and id, plus four int fields, as plain state with
 * matching accessors; nothing is derived or checked.
 */
package com.ld.life.bean.shop.storeProductList;

public class StoreProductList {

    private String pic;
    private String title;
    /**
     * price is a String, so it is not parsed or validated here and may be null.
     */
    private String price;
    private String id;
    /**
     * iscoupon, isgift and isseckill are independent int flags; this class lets any mix of them be
     * set at once and limits none to 0 or 1.
     */
    private int iscoupon;
    private int isgift;
    private int isseckill;
    private int type;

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

    public int getIscoupon() {
        return iscoupon;
    }

    public void setIscoupon(int iscoupon) {
        this.iscoupon = iscoupon;
    }

    public int getIsgift() {
        return isgift;
    }

    public void setIsgift(int isgift) {
        this.isgift = isgift;
    }

    public int getIsseckill() {
        return isseckill;
    }

    public void setIsseckill(int isseckill) {
        this.isseckill = isseckill;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
