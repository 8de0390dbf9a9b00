package com.ld.life.bean.GetuiReceive.touchuan;

/**
 * Plain data holder with seven fields: int type, message id, shop id and merchant message user id,
 * plus the strings shop name, title and content. Each has a matching getter and setter with no
 * checks, so unset ints read 0 and unset strings read null. The accessor names keep the underscore
 * in merchantmsguser_id, so any binding by property name must use that exact spelling.
 */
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

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getMerchantmsguser_id() {
        return merchantmsguser_id;
    }

    public void setMerchantmsguser_id(int merchantmsguser_id) {
        this.merchantmsguser_id = merchantmsguser_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
