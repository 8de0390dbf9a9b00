package com.ld.life.bean.shopCarAllCount;

public class ShopCarAllCount {

    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
