/*
 * Holds the KaiPingAd settings reached through Data: int switches, limits and four is* flags, plus
 * nested CSJ, GDT and ZiYing sections and a kaipingTurn string. All values are set and read
 * through plain accessors, and none are validated or combined here, so every decision built on
 * them happens in the caller. Int fields read 0 and the nested sections read null until set, so
 * callers must null-check CSJ, GDT and ZiYing before reading their ids.
 */
package com.ld.life.bean.netConfig.adKaiping;

public class KaiPingAd {

    private int kaipingEnterBgSwitch;
    private int kaipingADSwitch;
    /**
     * minSystemLimit is a plain int with no range enforced, and it reads 0 when unset.
     */
    private int minSystemLimit;
    private int shoufa;
    private int firstLaunchNoAd;
    /**
     * The CSJ and GDT fields share their type names. Inside this class, a bare CSJ or GDT in an
     * expression resolves to the field rather than the class, while in a declaration such as the
     * setter parameter it still names the type.
     */
    private CSJ CSJ;
    private GDT GDT;
    private int adSelfComNoDataUseOtherAd;
    /**
     * kaipingTurn is kept as raw text; no parsing or format check happens here.
     */
    private String kaipingTurn;
    private ZiYing ziYing;
    private int isVivo;
    private int isMiui;
    private int isOppo;
    private int isEmui;
    private int kaipingEnterBgEveryDay;
    /**
     * kaipingEnterBgTimeSeconds is stored as given, including 0 or negative values, and no unit
     * conversion happens here.
     */
    private int kaipingEnterBgTimeSeconds;
    private int vipNoAdHintSwitch;

    public int getKaipingEnterBgSwitch() {
        return kaipingEnterBgSwitch;
    }

    public void setKaipingEnterBgSwitch(int kaipingEnterBgSwitch) {
        this.kaipingEnterBgSwitch = kaipingEnterBgSwitch;
    }

    public int getKaipingADSwitch() {
        return kaipingADSwitch;
    }

    public void setKaipingADSwitch(int kaipingADSwitch) {
        this.kaipingADSwitch = kaipingADSwitch;
    }

    public int getMinSystemLimit() {
        return minSystemLimit;
    }

    public void setMinSystemLimit(int minSystemLimit) {
        this.minSystemLimit = minSystemLimit;
    }

    public int getShoufa() {
        return shoufa;
    }

    public void setShoufa(int shoufa) {
        this.shoufa = shoufa;
    }

    public int getFirstLaunchNoAd() {
        return firstLaunchNoAd;
    }

    public void setFirstLaunchNoAd(int firstLaunchNoAd) {
        this.firstLaunchNoAd = firstLaunchNoAd;
    }

    public CSJ getCSJ() {
        return CSJ;
    }

    public void setCSJ(CSJ CSJ) {
        this.CSJ = CSJ;
    }

    public GDT getGDT() {
        return GDT;
    }

    public void setGDT(GDT GDT) {
        this.GDT = GDT;
    }

    public int getAdSelfComNoDataUseOtherAd() {
        return adSelfComNoDataUseOtherAd;
    }

    public void setAdSelfComNoDataUseOtherAd(int adSelfComNoDataUseOtherAd) {
        this.adSelfComNoDataUseOtherAd = adSelfComNoDataUseOtherAd;
    }

    public String getKaipingTurn() {
        return kaipingTurn;
    }

    public void setKaipingTurn(String kaipingTurn) {
        this.kaipingTurn = kaipingTurn;
    }

    public ZiYing getZiYing() {
        return ziYing;
    }

    public void setZiYing(ZiYing ziYing) {
        this.ziYing = ziYing;
    }

    public int getIsVivo() {
        return isVivo;
    }

    public void setIsVivo(int isVivo) {
        this.isVivo = isVivo;
    }

    public int getIsMiui() {
        return isMiui;
    }

    public void setIsMiui(int isMiui) {
        this.isMiui = isMiui;
    }

    public int getIsOppo() {
        return isOppo;
    }

    public void setIsOppo(int isOppo) {
        this.isOppo = isOppo;
    }

    public int getIsEmui() {
        return isEmui;
    }

    public void setIsEmui(int isEmui) {
        this.isEmui = isEmui;
    }

    public int getKaipingEnterBgEveryDay() {
        return kaipingEnterBgEveryDay;
    }

    public void setKaipingEnterBgEveryDay(int kaipingEnterBgEveryDay) {
        this.kaipingEnterBgEveryDay = kaipingEnterBgEveryDay;
    }

    public int getKaipingEnterBgTimeSeconds() {
        return kaipingEnterBgTimeSeconds;
    }

    public void setKaipingEnterBgTimeSeconds(int kaipingEnterBgTimeSeconds) {
        this.kaipingEnterBgTimeSeconds = kaipingEnterBgTimeSeconds;
    }

    public int getVipNoAdHintSwitch() {
        return vipNoAdHintSwitch;
    }

    public void setVipNoAdHintSwitch(int vipNoAdHintSwitch) {
        this.vipNoAdHintSwitch = vipNoAdHintSwitch;
    }
}
