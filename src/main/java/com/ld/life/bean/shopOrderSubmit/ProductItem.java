/*
 * Holds one product line as a mutable bean: merchant id and name, logistics name, image url,
 * title, a property value, price, count, category id, pid, rate, ppid and prop_groupid. Accessors
 * only store and return values; nothing relates count to price or checks any range.
 */
package com.ld.life.bean.shopOrderSubmit;

public class ProductItem {

    private int merchantid;
    private String merchantName;
    private String logisticsName;
    private String imageUrl;
    private String title;
    private String productPpValue;
    /**
     * price and rate are doubles while Order in this package keeps its totals as floats; passing a
     * double to those float setters needs a cast that narrows the value, so 19.99 becomes about
     * 19.9899997.
     */
    private double price;
    /**
     * Any int is accepted, including 0 or negatives; the default is 0.
     */
    private int count;
    private int productCateId;
    /**
     * ProductItem2 in this package has pid, title, merchantid, ppid, count and prop_groupid with
     * the same names and types as here.
     */
    private int pid;
    private double rate;
    private String ppid;
    private int prop_groupid;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductPpValue() {
        return productPpValue;
    }

    public void setProductPpValue(String productPpValue) {
        this.productPpValue = productPpValue;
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

    public int getProductCateId() {
        return productCateId;
    }

    public void setProductCateId(int productCateId) {
        this.productCateId = productCateId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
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
}
