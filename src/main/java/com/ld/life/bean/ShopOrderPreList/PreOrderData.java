/*
 * Holds one pre-order record as plain mutable state: a merchant reference, ids and counts as ints,
 * price, coupon and freight amounts as doubles, a time string and two untyped fields. Every getter
 * returns its field and every setter overwrites it without any check. Any value is kept exactly as
 * given, including a negative amount, a zero id or a null reference, and an unset field stays at
 * Java's default of 0, 0.0 or null.
 */
package com.ld.life.bean.ShopOrderPreList;

public class PreOrderData {

    /**
     * Stays null until setMerchant is called; getMerchant returns the very object that was stored,
     * so changes made through it show in this record too.
     */
    private Merchant merchant;
    private int id;
    private String p_ordid;
    private int species_count;
    /**
     * This and the other amounts are doubles, so sums and differences of them follow binary
     * floating-point rounding; nothing in this class ties total_price, real_price, coupon_money
     * and freight to one another.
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
     * Declared as Object, so callers must check the runtime type before casting what getMode or
     * getPorder returns; both start as null.
     */
    private Object mode;
    private String strtime;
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
