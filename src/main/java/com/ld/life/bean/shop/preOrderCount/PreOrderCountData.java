package com.ld.life.bean.shop.preOrderCount;

public class PreOrderCountData {

    private int code;
    private int totalcount;

    public int getCode() {
        return code;
    }

    public int getTotalcount() {
        return totalcount;
    }
}
