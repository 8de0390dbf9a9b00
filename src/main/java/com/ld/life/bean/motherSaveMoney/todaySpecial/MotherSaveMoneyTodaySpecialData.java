/*
 * Holds one sale item for a daily-special list: display text, links, sale window, counts and
 * prices. Fields use underscore names with camelCase accessors. Values are stored exactly as
 * given, with no parsing or range checks.
 */
package com.ld.life.bean.motherSaveMoney.todaySpecial;

/**
 * 母婴聊天室今日特卖单品数据
 */
public class MotherSaveMoneyTodaySpecialData {

    private String category_name;
    private String click_url;
    /**
     * Start and end times are strings, so any comparison against the current time needs parsing
     * elsewhere, and this class does none.
     */
    private String end_time;
    /**
     * The item id is a long, so ids above Integer.MAX_VALUE (2147483647) still fit, and narrowing
     * it to int would truncate them.
     */
    private long num_iid;
    private String pic_url;
    /**
     * Both prices are strings, so they keep whatever decimal text was supplied, and arithmetic
     * needs parsing first.
     */
    private String reserve_price;
    /**
     * Sold count and total amount are ints, with no check that sold_num stays at or below
     * total_amount.
     */
    private int sold_num;
    private String start_time;
    private String title;
    private int total_amount;
    private String zk_final_price;

    public String getCategoryName() {
        return category_name;
    }

    public void setCategoryName(String category_name) {
        this.category_name = category_name;
    }

    public String getClickUrl() {
        return click_url;
    }

    public void setClickUrl(String click_url) {
        this.click_url = click_url;
    }

    public String getEndTime() {
        return end_time;
    }

    public void setEndTime(String end_time) {
        this.end_time = end_time;
    }

    public long getNumIid() {
        return num_iid;
    }

    public void setNumIid(long num_iid) {
        this.num_iid = num_iid;
    }

    public String getPicUrl() {
        return pic_url;
    }

    public void setPicUrl(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getReservePrice() {
        return reserve_price;
    }

    public void setReservePrice(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public int getSoldNum() {
        return sold_num;
    }

    public void setSoldNum(int sold_num) {
        this.sold_num = sold_num;
    }

    public String getStartTime() {
        return start_time;
    }

    public void setStartTime(String start_time) {
        this.start_time = start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalAmount() {
        return total_amount;
    }

    public void setTotalAmount(int total_amount) {
        this.total_amount = total_amount;
    }

    public String getZkFinalPrice() {
        return zk_final_price;
    }

    public void setZkFinalPrice(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }
}
