package com.ld.life.bean.netConfig.adKaiping;

public class GDT {

    private String appId;
    private String key;

    public String getAppId() {
        return appId;
    }

    public String getKey() {
        return key;
    }
}
