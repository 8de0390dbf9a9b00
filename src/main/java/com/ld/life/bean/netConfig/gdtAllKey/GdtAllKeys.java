/*
 * Holds two text values, appkey and placementid, each read and written through its own getter and
 * setter; both start as null.
 */
package com.ld.life.bean.netConfig.gdtAllKey;

public class GdtAllKeys {

    private String appkey;
    private String placementid;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getPlacementid() {
        return placementid;
    }

    public void setPlacementid(String placementid) {
        this.placementid = placementid;
    }
}
