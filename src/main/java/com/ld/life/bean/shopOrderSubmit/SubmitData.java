package com.ld.life.bean.shopOrderSubmit;

public class SubmitData {

    private String userid;
    private String ordid;
    private float total;
    private long clientid;
    private String version;
    private String pids;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setOrdid(String ordid) {
        this.ordid = ordid;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setClientid(long clientid) {
        this.clientid = clientid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPids(String pids) {
        this.pids = pids;
    }
}
