package com.ld.life.bean.netConfig.csjAllKey;

public class CSJAllKeys {

    private String slotAd;

    public String getSlotAd() {
        return slotAd;
    }
}
