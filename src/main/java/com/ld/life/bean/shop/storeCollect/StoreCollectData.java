/*
 * Holds a logo, name, count, type, id, message and productid as plain state with one getter and
 * setter per field; nothing is derived or checked.
 */
package com.ld.life.bean.shop.storeCollect;

public class StoreCollectData {

    private String logo;
    private String name;
    /**
     * collectionCount is a String, while StoreDetailData keeps collection_count as an int, so
     * moving a value between them needs a conversion.
     */
    private String collectionCount;
    private int type;
    private String id;
    private String promotionMsg;
    /**
     * productid and id are both Strings and are not tied to each other here.
     */
    private String productid;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPromotionMsg() {
        return promotionMsg;
    }

    public void setPromotionMsg(String promotionMsg) {
        this.promotionMsg = promotionMsg;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }
}
