package com.ld.life.bean.shopAddToCar;

public class AddToCar {

    private int productid;
    private String title;
    private float price;
    private int userid;
    private String ppid;
    private int count;
    private int prop_groupid;

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProp_groupid(int prop_groupid) {
        this.prop_groupid = prop_groupid;
    }
}
