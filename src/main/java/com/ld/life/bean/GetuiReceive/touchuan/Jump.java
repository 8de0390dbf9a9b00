package com.ld.life.bean.GetuiReceive.touchuan;

public class Jump {

    private int type;
    private int msgid;
    private int shopId;
    private String shopName;
    private int merchantmsguser_id;
    private String title;
    private String content;

    public int getType() {
        return type;
    }

    public int getMsgid() {
        return msgid;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getMerchantmsguser_id() {
        return merchantmsguser_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
