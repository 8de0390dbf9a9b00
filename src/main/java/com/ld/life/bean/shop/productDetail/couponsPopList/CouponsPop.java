/*
 * Holds one entry's text fields, two time strings, a discount, a type, a used flag, a surplus
 * number and a String id, all as plain state. No accessor validates or computes anything.
 */
package com.ld.life.bean.shop.productDetail.couponsPopList;

public class CouponsPop {

    private String contents;
    private String name;
    private String title;
    /**
     * fstarttime and fendeffectivetime are Strings, so this class does not compare them or know
     * whether the end comes before the start.
     */
    private String fstarttime;
    private String fendeffectivetime;
    private String text;
    /**
     * discount is an int, so it cannot carry a fractional amount; its unit is not fixed by this
     * class.
     */
    private int discount;
    /**
     * type is an unchecked int that reads 0 until set.
     */
    private int type;
    /**
     * isused and surplus are unchecked ints; a negative surplus is stored as given.
     */
    private int isused;
    private int surplus;
    private String id;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFstarttime() {
        return fstarttime;
    }

    public void setFstarttime(String fstarttime) {
        this.fstarttime = fstarttime;
    }

    public String getFendeffectivetime() {
        return fendeffectivetime;
    }

    public void setFendeffectivetime(String fendeffectivetime) {
        this.fendeffectivetime = fendeffectivetime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsused() {
        return isused;
    }

    public void setIsused(int isused) {
        this.isused = isused;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
