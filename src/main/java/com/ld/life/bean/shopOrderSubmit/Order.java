/*
 * Holds an order to be submitted: pay, total and real total, user, address and coupon ids, and the
 * list of ProductItem2 lines. Accessors only store and return values, so total and real_total are
 * not computed from the list here.
 */
package com.ld.life.bean.shopOrderSubmit;

import java.util.ArrayList;

public class Order {

    private int pay;
    /**
     * Both totals are floats with about seven significant digits, so 123456.78 is stored as
     * 123456.78125.
     */
    private float total;
    private float real_total;
    private int userid;
    private int addrid;
    private ArrayList<ProductItem2> list;
    private int couponid;

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getReal_total() {
        return real_total;
    }

    public void setReal_total(float real_total) {
        this.real_total = real_total;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getAddrid() {
        return addrid;
    }

    public void setAddrid(int addrid) {
        this.addrid = addrid;
    }

    public ArrayList<ProductItem2> getList() {
        return list;
    }

    public void setList(ArrayList<ProductItem2> list) {
        this.list = list;
    }

    public int getCouponid() {
        return couponid;
    }

    public void setCouponid(int couponid) {
        this.couponid = couponid;
    }
}
