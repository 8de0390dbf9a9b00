/*
 * Holds one order line of the kind that Order in this package keeps in its list, with remarks,
 * pid, title, merchant id, ppid, count and prop_groupid, each behind a plain getter and setter.
 */
package com.ld.life.bean.shopOrderSubmit;

public class ProductItem2 {

    /**
     * remarks is the only field not found in ProductItem; it stays null unless set.
     */
    private String remarks;
    private int pid;
    private String title;
    private int merchantid;
    private String ppid;
    /**
     * count is not checked, so 0 or negative values pass through as given.
     */
    private int count;
    private int prop_groupid;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(int merchantid) {
        this.merchantid = merchantid;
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
