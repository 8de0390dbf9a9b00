/*
 * Holds a code and a single int data value, each with a plain getter and setter; both are 0 until
 * set.
 */
package com.ld.life.bean.shopCarAllCount;

public class ShopCarAllCount {

    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
