package com.ld.life.bean.netConfig;

public class HomeWike {

    private int isSwitch;
    private String adId;
    private int position;

    public int getIsSwitch() {
        return isSwitch;
    }

    public String getAdId() {
        return adId;
    }

    public int getPosition() {
        return position;
    }
}
