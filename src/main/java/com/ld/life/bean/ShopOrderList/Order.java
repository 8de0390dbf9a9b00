/*
 * Mutable record for one shop order entry, whose getters and setters store and return each field
 * as given, with no validation, conversion or copying. Identifiers and several state codes are
 * ints, money amounts are doubles, and times, tracking and display texts are strings. A nested
 * gift value and an untyped prop value hang off the same object.
 */
package com.ld.life.bean.ShopOrderList;

public class Order {

    /**
     * Every String field stays null until its setter runs; no setter substitutes an empty string.
     */
    private String title;
    private String pic;
    private String p_ordid;
    private String ordid;
    /**
     * Int fields such as this one read 0 until set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int addrid;
    private String small_pic;
    private String ppid;
    private String ppval;
    private String lgname;
    private int lid;
    private String tracking_no;
    private int amount;
    /**
     * Stored as a double, so a decimal amount such as 0.1 is held as its nearest binary value;
     * total is not computed from price and amount here, and each is set on its own.
     */
    private double total;
    private double price;
    private String phone;
    /**
     * state and paystate are ints while pstate is a String; nothing in this class keeps these
     * three in step or relates one to another.
     */
    private int state;
    private int paystate;
    private String pstate;
    private int isevaluate;
    private String evaluate;
    /**
     * lgstate is a String and lstate an int; like the other state fields, they are set
     * independently.
     */
    private String lgstate;
    private int lstate;
    /**
     * Declared as Object, so any value may be stored and a reader must check or cast its type
     * before use.
     */
    private Object prop;
    /**
     * time, createtime and strtime are three separate strings with no parsing or format check
     * here.
     */
    private String time;
    private String createtime;
    private int pid;
    private int id;
    private int mid;
    private String merchantname;
    private String model;
    private int couponid;
    private String strtime;
    /**
     * Held by reference, and null is allowed.
     */
    private GiftMsg giftMsg;

    public GiftMsg getGiftMsg() {
        return giftMsg;
    }

    /**
     * Stores the given reference without copying, so later changes to that object show through
     * getGiftMsg.
     */
    public void setGiftMsg(GiftMsg giftMsg) {
        this.giftMsg = giftMsg;
    }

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

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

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

    public int getIsevaluate() {
        return isevaluate;
    }

    public void setIsevaluate(int isevaluate) {
        this.isevaluate = isevaluate;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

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

    public Object getProp() {
        return prop;
    }

    public void setProp(Object prop) {
        this.prop = prop;
    }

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

    public int getCouponid() {
        return couponid;
    }

    public void setCouponid(int couponid) {
        this.couponid = couponid;
    }

    public String getStrtime() {
        return strtime;
    }

    public void setStrtime(String strtime) {
        this.strtime = strtime;
    }
}
