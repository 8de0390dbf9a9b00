package com.ld.life.bean.shop.storeCoupons;

public class StoreCouponsData {

    private int discount;
    private String contents;
    private int surplus;
    private int isused;
    private String id;

    public int getDiscount() {
        return discount;
    }

    public String getContents() {
        return contents;
    }

    public int getSurplus() {
        return surplus;
    }

    public int getIsused() {
        return isused;
    }

    public String getId() {
        return id;
    }
}
