package com.ld.life.bean.shop.storeList;

public class StoreData {

    private String logo;
    private String name;
    private int iscollection;
    private String id;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getIscollection() {
        return iscollection;
    }

    public String getId() {
        return id;
    }
}
