package com.ld.life.bean.netConfig.gdtAllKey;

public class GdtAllKeys {

    private String appkey;
    private String placementid;

    public String getAppkey() {
        return appkey;
    }

    public String getPlacementid() {
        return placementid;
    }
}
