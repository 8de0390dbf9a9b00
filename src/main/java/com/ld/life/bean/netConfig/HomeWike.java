/*
 * Stores an int switch, an ad id string and an int position, each set and read directly; position
 * is not range-checked, so negative or oversized values pass through.
 */
package com.ld.life.bean.netConfig;

public class HomeWike {

    private int isSwitch;
    private String adId;
    private int position;

    public int getIsSwitch() {
        return isSwitch;
    }

    public void setIsSwitch(int isSwitch) {
        this.isSwitch = isSwitch;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
