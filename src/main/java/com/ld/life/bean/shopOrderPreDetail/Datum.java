/*
 * Holds one record's values in private fields reached only through getter and setter pairs. No
 * method computes, validates or links one field to another. Primitive fields start at 0 or 0.0 and
 * the String, Merchant and Object fields start as null until their setters run.
 */
package com.ld.life.bean.shopOrderPreDetail;

public class Datum {
    private int id;
    private String p_ordid;
    private int species_count;
    /**
     * total_price, real_price, coupon_money and freight are stored independently. Nothing here
     * derives real_price from the others, so each holds only what was last set.
     */
    private double total_price;
    private double real_price;
    private int userid;
    private int couponid;
    private double coupon_money;
    private int total_count;
    private int addrid;
    private double freight;
    private int state;
    /**
     * Typed as Object, so it accepts a value of any type. Callers of getMode must check the
     * runtime type and cast it themselves, and must allow for null.
     */
    private Object mode;
    private String strtime;
    /**
     * getMerchant returns the stored reference itself, so changes made to that object through the
     * getter are also seen through this record.
     */
    private Merchant merchant;
    /**
     * Like mode, this is typed as Object and can hold any type, or null when never set. Its users
     * must test and cast what getPorder returns.
     */
    private Object porder;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getP_ordid() {
        return p_ordid;
    }

    public void setP_ordid(String p_ordid) {
        this.p_ordid = p_ordid;
    }

    public int getSpecies_count() {
        return species_count;
    }

    public void setSpecies_count(int species_count) {
        this.species_count = species_count;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public double getReal_price() {
        return real_price;
    }

    public void setReal_price(double real_price) {
        this.real_price = real_price;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getCouponid() {
        return couponid;
    }

    public void setCouponid(int couponid) {
        this.couponid = couponid;
    }

    public double getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(double coupon_money) {
        this.coupon_money = coupon_money;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getAddrid() {
        return addrid;
    }

    public void setAddrid(int addrid) {
        this.addrid = addrid;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Object getMode() {
        return mode;
    }

    public void setMode(Object mode) {
        this.mode = mode;
    }

    public String getStrtime() {
        return strtime;
    }

    public void setStrtime(String strtime) {
        this.strtime = strtime;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public Object getPorder() {
        return porder;
    }

    public void setPorder(Object porder) {
        this.porder = porder;
    }
}
