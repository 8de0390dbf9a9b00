/*
 * Carries one shop coupon as plain fields: identifiers, counts, time strings, type codes, a
 * discount and display text. Every accessor only stores or returns its field, so no value is
 * validated or derived here; int and double fields read 0 until set, and String fields read null.
 * Time values stay strings and this class does no ordering or expiry test on them; comparing them
 * as strings only matches time order if they share one fixed-width format.
 */
package com.ld.life.bean.shopCoupons;

/**
 * 商城优惠卷实体类
 */
public class Datum {

    /**
     * surplus, count, givecount and volume are separate ints with no link kept between them, so
     * setting one never updates another.
     */
    private int surplus;//还剩优惠券个数
    private int id;//优惠券id
    private int pid;//关联的id
    /**
     * fstarttime/starttime, feffectivetime/effectivetime and fendeffectivetime are held separately
     * and nothing here keeps them consistent, so a caller that updates one must update its partner
     * itself.
     */
    private String fendeffectivetime;
    private String fstarttime;
    private String starttime;
    /**
     * type and coupontype are distinct int codes with their own accessors; neither is interpreted
     * in this class, so reading the wrong one gives no error.
     */
    private int type;
    private String name;//优惠券名字
    private String detail;
    private String coupontypename;
    private int givecount;
    private int count;
    private int volume;
    private String text;
    private String feffectivetime;
    private String effectivetime;
    private int frequency;
    /**
     * isused, isspecial and the other flag-like fields are ints rather than booleans, so any
     * value, not just 0 or 1, can be stored, and the caller's test decides how it reads.
     */
    private int isused;//优惠卷是否已经使用过了
    private int prodcategoryid;
    private int coupontype;
    /**
     * discount is a double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round before
     * display or before comparing totals.
     */
    private double discount;
    private String contents;//优惠卷描述
    private int standard;
    private int isspecial;
    private int merchantid;

    public String getFendeffectivetime() {
        return fendeffectivetime;
    }

    public void setFendeffectivetime(String fendeffectivetime) {
        this.fendeffectivetime = fendeffectivetime;
    }

    public String getFstarttime() {
        return fstarttime;
    }

    public void setFstarttime(String fstarttime) {
        this.fstarttime = fstarttime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
    }

    public int getIsspecial() {
        return isspecial;
    }

    public void setIsspecial(int isspecial) {
        this.isspecial = isspecial;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getGivecount() {
        return givecount;
    }

    public void setGivecount(int givecount) {
        this.givecount = givecount;
    }

    public String getCoupontypename() {
        return coupontypename;
    }

    public void setCoupontypename(String coupontypename) {
        this.coupontypename = coupontypename;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProdcategoryid() {
        return prodcategoryid;
    }

    public void setProdcategoryid(int prodcategoryid) {
        this.prodcategoryid = prodcategoryid;
    }

    public int getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(int coupontype) {
        this.coupontype = coupontype;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getFeffectivetime() {
        return feffectivetime;
    }

    public void setFeffectivetime(String feffectivetime) {
        this.feffectivetime = feffectivetime;
    }

    public String getEffectivetime() {
        return effectivetime;
    }

    public void setEffectivetime(String effectivetime) {
        this.effectivetime = effectivetime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public int getIsused() {
        return isused;
    }

    public void setIsused(int isused) {
        this.isused = isused;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
