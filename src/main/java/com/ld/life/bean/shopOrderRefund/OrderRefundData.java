package com.ld.life.bean.shopOrderRefund;

public class OrderRefundData {

    private long orderid;
    private String ordid;
    private int pid;
    private int addrid;
    private int userid;
    private int type;
    private String reason;
    private String tracking_no;
    private String mid;
    private String sign;

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public void setOrdid(String ordid) {
        this.ordid = ordid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setAddrid(int addrid) {
        this.addrid = addrid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTracking_no(String tracking_no) {
        this.tracking_no = tracking_no;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
