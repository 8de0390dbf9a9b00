package com.ld.life.bean.netConfig.adKaiping;

public class KaiPingAd {

    private int kaipingEnterBgSwitch;
    private int kaipingADSwitch;
    private int minSystemLimit;
    private int shoufa;
    private int firstLaunchNoAd;
    private CSJ CSJ;
    private GDT GDT;
    private int adSelfComNoDataUseOtherAd;
    private String kaipingTurn;
    private ZiYing ziYing;
    private int isVivo;
    private int isMiui;
    private int isOppo;
    private int isEmui;
    private int kaipingEnterBgEveryDay;
    private int kaipingEnterBgTimeSeconds;
    private int vipNoAdHintSwitch;

    public int getKaipingEnterBgSwitch() {
        return kaipingEnterBgSwitch;
    }

    public int getKaipingADSwitch() {
        return kaipingADSwitch;
    }

    public int getMinSystemLimit() {
        return minSystemLimit;
    }

    public int getShoufa() {
        return shoufa;
    }

    public int getFirstLaunchNoAd() {
        return firstLaunchNoAd;
    }

    public CSJ getCSJ() {
        return CSJ;
    }

    public GDT getGDT() {
        return GDT;
    }

    public int getAdSelfComNoDataUseOtherAd() {
        return adSelfComNoDataUseOtherAd;
    }

    public String getKaipingTurn() {
        return kaipingTurn;
    }

    public ZiYing getZiYing() {
        return ziYing;
    }

    public int getIsVivo() {
        return isVivo;
    }

    public int getIsMiui() {
        return isMiui;
    }

    public int getIsOppo() {
        return isOppo;
    }

    public int getIsEmui() {
        return isEmui;
    }

    public int getKaipingEnterBgEveryDay() {
        return kaipingEnterBgEveryDay;
    }

    public int getKaipingEnterBgTimeSeconds() {
        return kaipingEnterBgTimeSeconds;
    }

    public int getVipNoAdHintSwitch() {
        return vipNoAdHintSwitch;
    }
}
