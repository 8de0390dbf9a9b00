/*
 * Holds one record's values behind getter and setter pairs, and gives records a natural order by
 * their discount value so that a list of them can be sorted with Collections.sort or kept in a
 * sorted collection. No method other than compareTo reads another field, and no setter checks its
 * argument. Each field therefore keeps the Java default (0, 0.0 or null) until its setter is
 * called.
 */
package com.ld.life.bean.shopOrderCouponsList;

public class Datum implements Comparable<Datum> {

    @Override
    public int compareTo(Datum o) {

        if (getDiscount() - o.getDiscount() > 0) {
            return 1;
        }
        // Double.compare also settles the cases where the subtraction gives no positive answer. It
        // treats NaN as larger than any number and -0.0 as smaller than 0.0, so comparing 1.0 with
        // NaN yields -1 and NaN with 1.0 yields 1, keeping the order consistent.
        return Double.compare(getDiscount(), o.getDiscount());
    }

    private int islight;
    private int id;
    private String name;
    private int prodcategoryid;
    private int coupontype;
    private int frequency;
    private String feffectivetime;
    private String effectivetime;
    private int count;
    private int volume;
    private int surplus;
    /**
     * This is the only field compareTo reads. Changing it through setDiscount after a record has
     * been sorted or placed in a sorted set does not reorder that list or set.
     */
    private double discount;
    private String contents;
    private int standard;
    private int isused;
    private String text;

    public int getIslight() {
        return islight;
    }

    public void setIslight(int islight) {
        this.islight = islight;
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
