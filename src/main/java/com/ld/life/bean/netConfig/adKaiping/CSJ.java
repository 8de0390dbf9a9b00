/*
 * Holds two slot id strings, slotId and chapingslotId, for KaiPingAd; neither is checked, and each
 * stays null until its setter runs.
 */
package com.ld.life.bean.netConfig.adKaiping;

public class CSJ {

    private String slotId;
    private String chapingslotId;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getChapingslotId() {
        return chapingslotId;
    }

    public void setChapingslotId(String chapingslotId) {
        this.chapingslotId = chapingslotId;
    }
}
