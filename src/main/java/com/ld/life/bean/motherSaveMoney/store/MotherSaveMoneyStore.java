/*
 * Carries a shop's display and link data as plain strings, with camelCase accessors over
 * underscore-named fields and no validation or conversion.
 */
package com.ld.life.bean.motherSaveMoney.store;

/**
 * 母婴聊天室商店数据
 */
public class MotherSaveMoneyStore {

    private String shop_url;
    private String shoppic_url;
    private String seller_nick;
    private String shop_title;
    /**
     * The user id is kept as a String rather than a number, so it is compared and passed on as
     * text, and no parsing happens here.
     */
    private String shop_userid;
    /**
     * The type is likewise a free String with no fixed set of values in this class.
     */
    private String shop_type;

    public String getShopUrl() {
        return shop_url;
    }

    public void setShopUrl(String shop_url) {
        this.shop_url = shop_url;
    }

    public String getShoppicUrl() {
        return shoppic_url;
    }

    public void setShoppicUrl(String shoppic_url) {
        this.shoppic_url = shoppic_url;
    }

    public String getSellerNick() {
        return seller_nick;
    }

    public void setSellerNick(String seller_nick) {
        this.seller_nick = seller_nick;
    }

    public String getShopTitle() {
        return shop_title;
    }

    public void setShopTitle(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getShopUserid() {
        return shop_userid;
    }

    public void setShopUserid(String shop_userid) {
        this.shop_userid = shop_userid;
    }

    public String getShopType() {
        return shop_type;
    }

    public void setShopType(String shop_type) {
        this.shop_type = shop_type;
    }

}
