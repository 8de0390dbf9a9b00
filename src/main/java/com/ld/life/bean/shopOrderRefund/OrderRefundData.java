/*
 * Carries the fields of a refund request as a mutable bean: two order identifiers, pid, address
 * and user ids, an int type, a reason, a tracking number, mid and sign. Each accessor only reads
 * or writes its field, so nothing is checked or derived here.
 */
package com.ld.life.bean.shopOrderRefund;

public class OrderRefundData {

    /**
     * orderid is a long and ordid a String; setting one leaves the other at its default, 0 or
     * null.
     */
    private long orderid;
    private String ordid;
    private int pid;
    private int addrid;
    private int userid;
    /**
     * An int with no checked range; it keeps whatever is set, 0 by default.
     */
    private int type;
    private String reason;
    private String tracking_no;
    private String mid;
    private String sign;

    public long getOrderid() {
        return orderid;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public String getOrdid() {
        return ordid;
    }

    public void setOrdid(String ordid) {
        this.ordid = ordid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getAddrid() {
        return addrid;
    }

    public void setAddrid(int addrid) {
        this.addrid = addrid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTracking_no() {
        return tracking_no;
    }

    public void setTracking_no(String tracking_no) {
        this.tracking_no = tracking_no;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
