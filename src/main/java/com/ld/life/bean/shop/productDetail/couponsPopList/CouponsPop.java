package com.ld.life.bean.shop.productDetail.couponsPopList;

public class CouponsPop {

    private String contents;
    private String name;
    private String title;
    private String fstarttime;
    private String fendeffectivetime;
    private String text;
    private int discount;
    private int type;
    private int isused;
    private int surplus;
    private String id;

    public String getContents() {
        return contents;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getFstarttime() {
        return fstarttime;
    }

    public String getFendeffectivetime() {
        return fendeffectivetime;
    }

    public String getText() {
        return text;
    }

    public int getDiscount() {
        return discount;
    }

    public int getType() {
        return type;
    }

    public int getIsused() {
        return isused;
    }

    public int getSurplus() {
        return surplus;
    }

    public String getId() {
        return id;
    }
}
