package com.ld.life.bean.netConfig.adMiddle;

public class Adtype {

    private boolean adSwitchOn;
    private String turn;
    private int type;
    private int minSystemLimit;
    private int step;
    private int viewPosition;
    private int adSelfComNoDataUseOtherAd;

    public boolean isAdSwitchOn() {
        return adSwitchOn;
    }

    public String getTurn() {
        return turn;
    }

    public int getType() {
        return type;
    }

    public int getMinSystemLimit() {
        return minSystemLimit;
    }

    public int getStep() {
        return step;
    }

    public int getViewPosition() {
        return viewPosition;
    }

    public int getAdSelfComNoDataUseOtherAd() {
        return adSelfComNoDataUseOtherAd;
    }
}
