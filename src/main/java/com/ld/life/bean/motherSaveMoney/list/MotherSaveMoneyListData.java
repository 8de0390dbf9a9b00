/*
 * Describes one list entry through fourteen fields: title, shop_title, volume, zk_final_price, the
 * two f_coupon time strings and four link strings are text, while user_type, coupon_amount and
 * item_id are ints and small_images is a list of strings. Every accessor passes its value straight
 * through, so each field holds exactly what was last set.
 */
package com.ld.life.bean.motherSaveMoney.list;

import java.util.List;

public class MotherSaveMoneyListData {

    /**
     * The field names keep their underscores and the accessors follow them, as in getPict_url, so
     * bean properties carry the same spelling.
     */
    private String pict_url;
    private int user_type;
    private String title;
    /**
     * An int, so fractional amounts cannot be held; a value such as 5.5 has to be rounded before
     * it is passed to setCoupon_amount.
     */
    private int coupon_amount;
    /**
     * volume and zk_final_price are text, not numbers, so comparing two entries by them compares
     * strings, and "9" sorts after "10" unless the values are parsed.
     */
    private String volume;
    private String zk_final_price;
    /**
     * The list reference is stored as given and returned as is; it is null until set, so callers
     * check it before reading an element.
     */
    private List<String> small_images;
    /**
     * The start and end times are plain strings; no parsing happens here, and nothing checks that
     * the start comes before the end.
     */
    private String f_coupon_start_time;
    private String f_coupon_end_time;
    /**
     * item_id is an int, so an identifier above 2147483647 cannot be stored.
     */
    private int item_id;
    private String shop_title;
    /**
     * The three link strings are separate; none is derived from another, and each stays null until
     * its own setter runs.
     */
    private String coupon_click_url;
    private String coupon_share_url;
    private String click_url;

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(int coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public List<String> getSmall_images() {
        return small_images;
    }

    public void setSmall_images(List<String> small_images) {
        this.small_images = small_images;
    }

    public String getF_coupon_start_time() {
        return f_coupon_start_time;
    }

    public void setF_coupon_start_time(String f_coupon_start_time) {
        this.f_coupon_start_time = f_coupon_start_time;
    }

    public String getF_coupon_end_time() {
        return f_coupon_end_time;
    }

    public void setF_coupon_end_time(String f_coupon_end_time) {
        this.f_coupon_end_time = f_coupon_end_time;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public void setCoupon_share_url(String coupon_share_url) {
        this.coupon_share_url = coupon_share_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
}
