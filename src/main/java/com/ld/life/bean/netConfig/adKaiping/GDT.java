/*
 * Holds an appId and key string pair for KaiPingAd, both null until set and returned unchanged.
 */
package com.ld.life.bean.netConfig.adKaiping;

public class GDT {

    private String appId;
    private String key;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
