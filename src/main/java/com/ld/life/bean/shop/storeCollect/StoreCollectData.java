package com.ld.life.bean.shop.storeCollect;

public class StoreCollectData {

    private String logo;
    private String name;
    private String collectionCount;
    private int type;
    private String id;
    private String promotionMsg;
    private String productid;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getPromotionMsg() {
        return promotionMsg;
    }

    public String getProductid() {
        return productid;
    }
}
