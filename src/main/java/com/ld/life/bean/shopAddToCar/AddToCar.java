/*
 * Holds the values of one add-to-cart request as a mutable bean: each field has a plain getter and
 * setter pair, with no checks, no derived values and no calls between methods. Unset int and float
 * fields stay 0 and unset Strings stay null.
 */
package com.ld.life.bean.shopAddToCar;

public class AddToCar {

    private int productid;
    private String title;
    /**
     * Stored as a float, so a price of 0.1 is held as 0.100000001490116... rather than exactly
     * 0.1.
     */
    private float price;
    private int userid;
    private String ppid;
    private int count;
    private int prop_groupid;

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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getProp_groupid() {
        return prop_groupid;
    }

    public void setProp_groupid(int prop_groupid) {
        this.prop_groupid = prop_groupid;
    }
}
