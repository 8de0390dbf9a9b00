/*
 * Describes one cart row as a mutable bean of ids, title, picture, property value, price, quantity
 * and merchant, logistics, category and rate data. Every getter returns its field as last set and
 * every setter overwrites it without checks, and no field is derived from another, so changing
 * count leaves price untouched. The fields title, price, count, merchantid, merchantName,
 * logisticsName, productCateId, rate, ppid and prop_groupid have the same names and types in
 * ProductItem.
 */
package com.ld.life.bean.shopCarList;

/**
 * 购物车一行: id 是购物车记录id (删除用), productid 是商品id
 */
public class CarData {

    private int id;
    private int productid;
    private String title;
    private String pic;
    private String ppval;
    /**
     * A double here, while AddToCar keeps price as a float; a price of 0.1 times a count of 3
     * computed in double gives 0.30000000000000004, not exactly 0.3.
     */
    private double price;
    /**
     * Any int is accepted, so 0 or negative counts are stored as given.
     */
    private int count;
    private String ppid;
    private int prop_groupid;
    private int merchantid;
    private String merchantName;
    private String logisticsName;
    private int productCateId;
    /**
     * A double with no range check; nothing here combines it with price.
     */
    private double rate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPpval() {
        return ppval;
    }

    public void setPpval(String ppval) {
        this.ppval = ppval;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public int getProp_groupid() {
        return prop_groupid;
    }

    public void setProp_groupid(int prop_groupid) {
        this.prop_groupid = prop_groupid;
    }

    public int getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public int getProductCateId() {
        return productCateId;
    }

    public void setProductCateId(int productCateId) {
        this.productCateId = productCateId;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
