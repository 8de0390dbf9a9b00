package com.ld.life.bean.netConfig;

public class AdRewardVideo {

    private int adSwitch;
    private int switchHuawei;
    private int switchOppo;
    private int switchVivo;
    private int switchXiaomi;
    private int switchOther;
    private String csjAdId;

    public int getAdSwitch() {
        return adSwitch;
    }

    public int getSwitchHuawei() {
        return switchHuawei;
    }

    public int getSwitchOppo() {
        return switchOppo;
    }

    public int getSwitchVivo() {
        return switchVivo;
    }

    public int getSwitchXiaomi() {
        return switchXiaomi;
    }

    public int getSwitchOther() {
        return switchOther;
    }

    public String getCsjAdId() {
        return csjAdId;
    }
}
