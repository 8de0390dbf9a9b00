/*
 * Holds six int switch fields, adSwitch plus five per-name switches ending in switchOther, and a
 * text csjAdId.
 */
package com.ld.life.bean.netConfig;

public class AdRewardVideo {

    /**
     * Every switch is a primitive int that reads 0 when never set, so a missing value and an
     * explicit 0 look the same.
     */
    private int adSwitch;
    /**
     * Each switch is stored on its own; nothing here combines adSwitch with the per-name values,
     * so callers decide how they interact.
     */
    private int switchHuawei;
    private int switchOppo;
    private int switchVivo;
    private int switchXiaomi;
    private int switchOther;
    /**
     * Null until set, and no format check is applied to it.
     */
    private String csjAdId;

    public int getAdSwitch() {
        return adSwitch;
    }

    public void setAdSwitch(int adSwitch) {
        this.adSwitch = adSwitch;
    }

    public int getSwitchHuawei() {
        return switchHuawei;
    }

    public void setSwitchHuawei(int switchHuawei) {
        this.switchHuawei = switchHuawei;
    }

    public int getSwitchOppo() {
        return switchOppo;
    }

    public void setSwitchOppo(int switchOppo) {
        this.switchOppo = switchOppo;
    }

    public int getSwitchVivo() {
        return switchVivo;
    }

    public void setSwitchVivo(int switchVivo) {
        this.switchVivo = switchVivo;
    }

    public int getSwitchXiaomi() {
        return switchXiaomi;
    }

    public void setSwitchXiaomi(int switchXiaomi) {
        this.switchXiaomi = switchXiaomi;
    }

    public int getSwitchOther() {
        return switchOther;
    }

    public void setSwitchOther(int switchOther) {
        this.switchOther = switchOther;
    }

    public String getCsjAdId() {
        return csjAdId;
    }

    public void setCsjAdId(String csjAdId) {
        this.csjAdId = csjAdId;
    }
}
