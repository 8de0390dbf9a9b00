/*
 * Holds one record's values, including a list of Porder entries, as private fields with accessors.
 * Several fields have two accessor pairs, one matching the underscore field name and one in camel
 * case. Both pairs of a field read and write the same storage, so a value set through either name
 * is returned by both getters. No method computes or validates anything.
 */
package com.ld.life.bean.shopProductOrderList;

import java.util.List;

public class Datum{

    private int id;
    private String p_ordid;
    private int species_count;
    private double total_price;
    private double real_price;
    private int userid;
    private double coupon_money;
    private int total_count;
    private int addrid;
    private double freight;
    private int state;
    private String createtime;
    /**
     * Here mode and merchant are plain Strings, so getMode and getMerchant return text or null.
     * They are never an object of another type.
     */
    private String mode;
    private String merchant;
    /**
     * Stored exactly as passed to setPorder and returned unchanged by getPorder. It is null until
     * set, and an empty list stays empty.
     */
    private List<Porder> porder;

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

    /**
     * The accessors from here down are the camel-case set. Those for species_count, total_price,
     * real_price, coupon_money and total_count duplicate the underscore-named pairs above.
     */
    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return this.id;
    }
    /**
     * For example, after setSpeciesCount(3), getSpecies_count() also returns 3, because both pairs
     * use the single species_count field.
     */
    public void setSpeciesCount(int speciesCount){
        this.species_count = speciesCount;
    }
    public int getSpeciesCount(){
        return this.species_count;
    }
    /**
     * setTotalPrice and setTotal_price overwrite the same total_price field. Whichever is called
     * last wins.
     */
    public void setTotalPrice(double totalPrice){
        this.total_price = totalPrice;
    }
    public double getTotalPrice(){
        return this.total_price;
    }
    public void setRealPrice(double realPrice){
        this.real_price = realPrice;
    }
    public double getRealPrice(){
        return this.real_price;
    }
    public void setUserid(int userid){
        this.userid = userid;
    }
    public int getUserid(){
        return this.userid;
    }
    /**
     * Shares coupon_money with getCoupon_money and setCoupon_money. Nothing here subtracts it from
     * total_price to produce real_price.
     */
    public void setCouponMoney(double couponMoney){
        this.coupon_money = couponMoney;
    }
    public double getCouponMoney(){
        return this.coupon_money;
    }
    public void setTotalCount(int totalCount){
        this.total_count = totalCount;
    }
    public int getTotalCount(){
        return this.total_count;
    }
    public void setAddrid(int addrid){
        this.addrid = addrid;
    }
    public int getAddrid(){
        return this.addrid;
    }
    public void setFreight(double freight){
        this.freight = freight;
    }
    public double getFreight(){
        return this.freight;
    }
    public void setState(int state){
        this.state = state;
    }
    public int getState(){
        return this.state;
    }
    public void setCreatetime(String createtime){
        this.createtime = createtime;
    }
    public String getCreatetime(){
        return this.createtime;
    }
    public void setMode(String mode){
        this.mode = mode;
    }
    public String getMode(){
        return this.mode;
    }
    public void setMerchant(String merchant){
        this.merchant = merchant;
    }
    public String getMerchant(){
        return this.merchant;
    }
    /**
     * Keeps the caller's list reference without copying. Later changes the caller makes to that
     * list show through getPorder.
     */
    public void setPorder(List<Porder> porder){
        this.porder = porder;
    }
    public List<Porder> getPorder(){
        return this.porder;
    }
}
