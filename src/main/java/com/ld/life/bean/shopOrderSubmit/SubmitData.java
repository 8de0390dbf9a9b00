/*
 * Holds a submission summary of user id, order id, total, client id, version and pids, each stored
 * and returned unchanged by its accessors.
 */
package com.ld.life.bean.shopOrderSubmit;

public class SubmitData {

    /**
     * userid is a String here but an int in Order, so a user id of 42 is held as "42" in this
     * class.
     */
    private String userid;
    private String ordid;
    private float total;
    private long clientid;
    private String version;
    private String pids;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrdid() {
        return ordid;
    }

    public void setOrdid(String ordid) {
        this.ordid = ordid;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public long getClientid() {
        return clientid;
    }

    public void setClientid(long clientid) {
        this.clientid = clientid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPids() {
        return pids;
    }

    public void setPids(String pids) {
        this.pids = pids;
    }
}
