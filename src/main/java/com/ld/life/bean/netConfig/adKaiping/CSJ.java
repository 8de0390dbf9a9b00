package com.ld.life.bean.netConfig.adKaiping;

public class CSJ {

    private String slotId;
    private String chapingslotId;

    public String getSlotId() {
        return slotId;
    }

    public String getChapingslotId() {
        return chapingslotId;
    }
}
