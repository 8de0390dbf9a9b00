package com.ld.life.bean.shopOrderSubmit;

public class ProductItem2 {

    private String remarks;
    private int pid;
    private String title;
    private int merchantid;
    private String ppid;
    private int count;
    private int prop_groupid;

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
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
