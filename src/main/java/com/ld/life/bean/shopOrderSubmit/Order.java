package com.ld.life.bean.shopOrderSubmit;

import java.util.ArrayList;

public class Order {

    private int pay;
    private float total;
    private float real_total;
    private int userid;
    private int addrid;
    private ArrayList<ProductItem2> list;
    private int couponid;

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setReal_total(float real_total) {
        this.real_total = real_total;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setAddrid(int addrid) {
        this.addrid = addrid;
    }

    public void setList(ArrayList<ProductItem2> list) {
        this.list = list;
    }

    public void setCouponid(int couponid) {
        this.couponid = couponid;
    }
}
