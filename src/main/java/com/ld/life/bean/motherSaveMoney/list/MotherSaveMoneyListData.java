package com.ld.life.bean.motherSaveMoney.list;

import java.util.List;

public class MotherSaveMoneyListData {

    private String pict_url;
    private int user_type;
    private String title;
    private int coupon_amount;
    private String volume;
    private String zk_final_price;
    private List<String> small_images;
    private String f_coupon_start_time;
    private String f_coupon_end_time;
    private int item_id;
    private String shop_title;
    private String coupon_click_url;
    private String coupon_share_url;
    private String click_url;

    public String getPict_url() {
        return pict_url;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getTitle() {
        return title;
    }

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public String getVolume() {
        return volume;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public List<String> getSmall_images() {
        return small_images;
    }

    public String getF_coupon_start_time() {
        return f_coupon_start_time;
    }

    public String getF_coupon_end_time() {
        return f_coupon_end_time;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public String getClick_url() {
        return click_url;
    }
}
