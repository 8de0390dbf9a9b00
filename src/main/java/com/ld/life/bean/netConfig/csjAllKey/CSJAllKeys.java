/*
 * Holds one slotAd string per entry of Data's CSJAllKeys list, null until set.
 */
package com.ld.life.bean.netConfig.csjAllKey;

public class CSJAllKeys {

    private String slotAd;

    public String getSlotAd() {
        return slotAd;
    }

    public void setSlotAd(String slotAd) {
        this.slotAd = slotAd;
    }
}
