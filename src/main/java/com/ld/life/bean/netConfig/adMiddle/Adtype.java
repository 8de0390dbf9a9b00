/*
 * Describes one entry of MiddleAd's adtype list. It holds a boolean switch, a turn string, and
 * type, minSystemLimit, step, viewPosition and adSelfComNoDataUseOtherAd ints, all set and read as
 * given.
 */
package com.ld.life.bean.netConfig.adMiddle;

public class Adtype {

    /**
     * Unlike the int switches elsewhere, this switch is a boolean whose getter is isAdSwitchOn,
     * and it reads false when never set.
     */
    private boolean adSwitchOn;
    private String turn;
    private int type;
    private int minSystemLimit;
    /**
     * step and viewPosition are plain ints with no check, so 0 or negative values are stored
     * unchanged.
     */
    private int step;
    private int viewPosition;
    private int adSelfComNoDataUseOtherAd;

    public boolean isAdSwitchOn() {
        return adSwitchOn;
    }

    public void setAdSwitchOn(boolean adSwitchOn) {
        this.adSwitchOn = adSwitchOn;
    }

    public String getTurn() {
        return turn;
    }

    public void setTurn(String turn) {
        this.turn = turn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMinSystemLimit() {
        return minSystemLimit;
    }

    public void setMinSystemLimit(int minSystemLimit) {
        this.minSystemLimit = minSystemLimit;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getViewPosition() {
        return viewPosition;
    }

    public void setViewPosition(int viewPosition) {
        this.viewPosition = viewPosition;
    }

    public int getAdSelfComNoDataUseOtherAd() {
        return adSelfComNoDataUseOtherAd;
    }

    public void setAdSelfComNoDataUseOtherAd(int adSelfComNoDataUseOtherAd) {
        this.adSelfComNoDataUseOtherAd = adSelfComNoDataUseOtherAd;
    }
}
