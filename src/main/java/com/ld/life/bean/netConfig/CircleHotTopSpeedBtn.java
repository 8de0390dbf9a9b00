package com.ld.life.bean.netConfig;

public class CircleHotTopSpeedBtn {

    private String itemIcon;
    private String itemName;
    private String openType;
    private String itemClickUrl;

    public String getItemIcon() {
        return itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public String getOpenType() {
        return openType;
    }

    public String getItemClickUrl() {
        return itemClickUrl;
    }
}
