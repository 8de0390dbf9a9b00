/*
 * Carries a mobanId int and three search-related strings for Data's saveMoney field, with no logic
 * beyond its getters and setters.
 */
package com.ld.life.bean.netConfig;

public class SaveMoney {

    private int mobanId;
    /**
     * searchHotKey and searchKey are separate fields, and nothing here derives one from the other,
     * so each must be set on its own. Unset strings read null, not empty.
     */
    private String searchHotKey;
    private String searchKey;
    private String homeSearchTips;

    public int getMobanId() {
        return mobanId;
    }

    public void setMobanId(int mobanId) {
        this.mobanId = mobanId;
    }

    public String getSearchHotKey() {
        return searchHotKey;
    }

    public void setSearchHotKey(String searchHotKey) {
        this.searchHotKey = searchHotKey;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getHomeSearchTips() {
        return homeSearchTips;
    }

    public void setHomeSearchTips(String homeSearchTips) {
        this.homeSearchTips = homeSearchTips;
    }
}
