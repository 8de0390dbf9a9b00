/*
 * Describes one VIP offer: id, name, cost, rebate, coupon id, expire, integral and a purchase
 * flag. Each accessor sets or returns one field with no arithmetic. Nothing combines cost, rebate
 * or integral here, so any such calculation is done by callers.
 */
package com.ld.life.bean.vip;

public class VipData {

    /**
     * integral : 0
     * product_id : null
     * isbuy : 0
     * id : 1
     * name : 白银vip会员
     * contents : 2
     * rebate : 0
     * cost : 6
     * couponid : 2
     * expire : 30
     */

    private int integral;
    /**
     * Typed Object because the value may be null, as in the sample, or of a type not fixed here;
     * callers must check for null and the runtime type before casting.
     */
    private Object product_id;
    private int isbuy;
    private int id;
    private String name;
    /**
     * Also typed Object (sample value 2), so reading it as a number needs an instanceof check; a
     * direct cast to Integer throws if another numeric type was stored.
     */
    private Object contents;
    private int rebate;
    private int cost;
    private int couponid;
    private int expire;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public Object getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Object product_id) {
        this.product_id = product_id;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRebate() {
        return rebate;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getCouponid() {
        return couponid;
    }

    public void setCouponid(int couponid) {
        this.couponid = couponid;
    }

    public Object getContents() {
        return contents;
    }

    public void setContents(Object contents) {
        this.contents = contents;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }
}
