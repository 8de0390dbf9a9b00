/*
 * Holds two ints, code and totalcount, that both read 0 until set; nothing here checks or relates
 * them.
 */
package com.ld.life.bean.shop.preOrderCount;

public class PreOrderCountData {

    private int code;
    private int totalcount;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }
}
