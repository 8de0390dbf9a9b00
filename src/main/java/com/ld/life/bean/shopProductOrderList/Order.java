/*
 * Holds one record's values as private fields with getter and setter pairs. Two fields, p_ordid
 * and tracking_no, each have two accessor pairs that share one field. A value set under either
 * name is returned by both getters. No method derives or validates values, and unset fields keep
 * their Java defaults.
 */
package com.ld.life.bean.shopProductOrderList;

public class Order {
    private String model;
    private String merchantname;
    private int mid;
    private int pid;
    private int id;
    private String title;
    private String pic;
    private String p_ordid;
    private String ordid;
    private int addrid;
    private String small_pic;
    private String ppid;
    private String ppval;
    private String lgname;
    private int lid;
    private String tracking_no;
    private int amount;
    private double total;
    private double price;
    private String phone;
    private int state;
    private int paystate;
    private String pstate;
    private int isevaluate;
    private String evaluate;
    private String lgstate;
    private int lstate;
    /**
     * Typed as Object, so setProp accepts any value, including a List or null. Callers of getProp
     * must check the runtime type before casting.
     */
    private Object prop;
    private String time;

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

    /**
     * getPOrdid and setPOrdid share p_ordid with getP_ordid and setP_ordid further down. For
     * example, after setPOrdid("x"), getP_ordid() also returns "x".
     */
    public String getPOrdid() {
        return p_ordid;
    }

    public void setPOrdid(String p_ordid) {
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

    /**
     * The only setter for lgname is setLgname, declared further down. There is a single accessor
     * pair for this field.
     */
    public String getLgname() {
        return lgname;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    /**
     * Shares tracking_no with getTracking_no and setTracking_no below, so the two names always
     * return the same value.
     */
    public String getTrackingNo() {
        return tracking_no;
    }

    public void setTrackingNo(String tracking_no) {
        this.tracking_no = tracking_no;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * total and price are stored separately. Nothing here computes total from price and amount.
     */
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

    public String getP_ordid() {
        return p_ordid;
    }

    public void setP_ordid(String p_ordid) {
        this.p_ordid = p_ordid;
    }

    public void setLgname(String lgname) {
        this.lgname = lgname;
    }

    public String getTracking_no() {
        return tracking_no;
    }

    public void setTracking_no(String tracking_no) {
        this.tracking_no = tracking_no;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * setProp is declared here and its getter getProp near the end of the class. Both act on the
     * same prop field.
     */
    public void setProp(Object prop) {
        this.prop = prop;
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

    /**
     * Returns the stored value as Object with no conversion, so the result is null if setProp was
     * never called.
     */
    public Object getProp() {
        return prop;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
