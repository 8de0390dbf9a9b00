/*
 * Holds a single vipDescId string, null until set, with plain accessors.
 */
package com.ld.life.bean.netConfig;

public class Vip {

    private String vipDescId;

    public String getVipDescId() {
        return vipDescId;
    }

    public void setVipDescId(String vipDescId) {
        this.vipDescId = vipDescId;
    }
}
