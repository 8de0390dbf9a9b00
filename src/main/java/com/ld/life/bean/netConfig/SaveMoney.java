package com.ld.life.bean.netConfig;

public class SaveMoney {

    private int mobanId;
    private String searchHotKey;
    private String searchKey;
    private String homeSearchTips;

    public int getMobanId() {
        return mobanId;
    }

    public String getSearchHotKey() {
        return searchHotKey;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getHomeSearchTips() {
        return homeSearchTips;
    }
}
