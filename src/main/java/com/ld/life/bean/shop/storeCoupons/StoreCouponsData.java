/*
 * Holds a discount, contents text, a surplus number, a used flag and an id, the same kinds of
 * fields CouponsPop carries, as plain state.
 */
package com.ld.life.bean.shop.storeCoupons;

public class StoreCouponsData {

    /**
     * discount, surplus and isused are ints that read 0 until set and take any value, negatives
     * included.
     */
    private int discount;
    private String contents;
    private int surplus;
    private int isused;
    private String id;

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public int getIsused() {
        return isused;
    }

    public void setIsused(int isused) {
        this.isused = isused;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
