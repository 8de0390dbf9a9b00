/*
 * Holds one record's values as private fields with getter and setter pairs, with field
 * declarations scattered between the accessors rather than grouped at the top. Every method only
 * reads or writes its one field. None of them computes, validates or ties one value to another,
 * and unset fields keep Java defaults: 0, 0.0 or null.
 */
package com.ld.life.bean.shopOrderPreDetail;

import java.util.List;

public class Order {

    /**
     * total, price and amount are separate fields. Nothing here multiplies price by amount or
     * otherwise derives total, so each holds only what its setter last received.
     */
    private double total;

    private String merchantname;

    /**
     * Typed as Object, so any value may be stored. Code reading getType must test the runtime type
     * before casting, and must allow for null.
     */
    private Object type;

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    private double price;

    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    /**
     * Declared after its accessors. Java lets instance methods use fields declared later in the
     * class body, so the position has no effect on behaviour.
     */
    private int mid;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    private int pid;
    private int id;
    private String title;
    private String pic;
    private String p_ordid;
    private String ordid;
    private int addrid;
    private int amount;
    private String small_pic;
    private String ppid;
    private String ppval;
    private String lgname;
    private String tracking_no;
    /**
     * pay, state, paystate and lstate are independent int fields. Setting one never changes
     * another, and each reads 0 until set.
     */
    private int pay;

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }


    public String getPpval() {
        return ppval;
    }

    public void setPpval(String ppval) {
        this.ppval = ppval;
    }

    public String getLgname() {
        return lgname;
    }

    public void setLgname(String lgname) {
        this.lgname = lgname;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    private int lid;

    public String getTracking_no() {
        return tracking_no;
    }

    public void setTracking_no(String tracking_no) {
        this.tracking_no = tracking_no;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Declared below getPhone and setPhone. As with mid and lid, the order of declaration within
     * the class does not matter for instance fields.
     */
    private String phone;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPaystate() {
        return paystate;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public String getPstate() {
        return pstate;
    }

    public void setPstate(String pstate) {
        this.pstate = pstate;
    }

    /**
     * state and paystate are ints while pstate is a String. They are three unrelated fields, and
     * nothing keeps their values consistent with each other.
     */
    private int state;
    private int paystate;
    private String pstate;

    public String getStrtime() {
        return strtime;
    }

    public void setStrtime(String strtime) {
        this.strtime = strtime;
    }

    public int getCouponid() {
        return couponid;
    }

    public void setCouponid(int couponid) {
        this.couponid = couponid;
    }

    /**
     * strtime, time and createtime are all plain Strings. No parsing or format check happens here,
     * so any text, including null or an empty string, is stored as given.
     */
    private String strtime;
    private int couponid;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getP_ordid() {
        return p_ordid;
    }

    public void setP_ordid(String p_ordid) {
        this.p_ordid = p_ordid;
    }

    public String getOrdid() {
        return ordid;
    }

    public void setOrdid(String ordid) {
        this.ordid = ordid;
    }

    public int getAddrid() {
        return addrid;
    }

    public void setAddrid(int addrid) {
        this.addrid = addrid;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public int getIsevaluate() {
        return isevaluate;
    }

    public void setIsevaluate(int isevaluate) {
        this.isevaluate = isevaluate;
    }

    private int isevaluate;

    public List<String> getProp() {
        return prop;
    }

    public void setProp(List<String> prop) {
        this.prop = prop;
    }

    /**
     * getProp returns this list reference itself and setProp stores the caller's list without
     * copying it. Adding to or removing from the list through either side changes what this record
     * holds. The value is null until setProp is called.
     */
    private List<String> prop;

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    private String evaluate;

    public String getLgstate() {
        return lgstate;
    }

    public void setLgstate(String lgstate) {
        this.lgstate = lgstate;
    }

    public int getLstate() {
        return lstate;
    }

    public void setLstate(int lstate) {
        this.lstate = lstate;
    }

    /**
     * lgstate is a String while lstate is an int. Each is set and read independently.
     */
    private String lgstate;
    private int lstate;
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * This field is unrelated to strtime and time; each String is stored only through its own
     * setter.
     */
    private String createtime;

}
