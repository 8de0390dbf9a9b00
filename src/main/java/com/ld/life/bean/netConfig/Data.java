/*
 * Holds the config payload that MainClass carries next to its code string. The payload has
 * KaiPingAd, MiddleAd and reward-video sections, key lists for three ad sources, pop-up, content,
 * video and banner sections, a button list, and SaveMoney and Wxkefu. Each section is its own
 * bean, reached through a getter and setter pair, and nothing here is computed or checked. Any
 * section left unset stays null, and the four lists are null rather than empty, so readers must
 * check before iterating. Setters keep the caller's list reference and getters return that same
 * reference, so edits to a returned list change this object.
 */
package com.ld.life.bean.netConfig;

import com.ld.life.bean.netConfig.adKaiping.KaiPingAd;
import com.ld.life.bean.netConfig.csjAllKey.CSJAllKeys;
import com.ld.life.bean.netConfig.gdtAllKey.GdtAllKeys;
import com.ld.life.bean.netConfig.newPersonPop.NewPersonPop;
import com.ld.life.bean.netConfig.ziyingAllKey.ZiYingAllKey;
import java.util.List;

/**
 * App configuration: ad settings and keys, content switches, pop-ups and service settings.
 */
public class Data {

    private KaiPingAd kaiPingAd;
    private MiddleAd middleAd;
    private AdRewardVideo adRewardVideo;
    /**
     * The field shares its type's name. This compiles because the List type argument is read in a
     * type context, where the name resolves to the class rather than the field.
     */
    private List<CSJAllKeys> CSJAllKeys;
    private List<GdtAllKeys> gdtAllKeys;
    private List<ZiYingAllKey> ziYingAllKey;
    private NewPersonPop newPersonPop;
    private ContentConfig contentConfig;
    private HomePregingVideo homePregingVideo;
    private AdBanner adBanner;
    private List<CircleHotTopSpeedBtn> circleHotTopSpeedBtn;
    private SaveMoney saveMoney;
    private Wxkefu wxkefu;

    public KaiPingAd getKaiPingAd() {
        return kaiPingAd;
    }

    public void setKaiPingAd(KaiPingAd kaiPingAd) {
        this.kaiPingAd = kaiPingAd;
    }

    public MiddleAd getMiddleAd() {
        return middleAd;
    }

    public void setMiddleAd(MiddleAd middleAd) {
        this.middleAd = middleAd;
    }

    public AdRewardVideo getAdRewardVideo() {
        return adRewardVideo;
    }

    public void setAdRewardVideo(AdRewardVideo adRewardVideo) {
        this.adRewardVideo = adRewardVideo;
    }

    public List<CSJAllKeys> getCSJAllKeys() {
        return CSJAllKeys;
    }

    public void setCSJAllKeys(List<CSJAllKeys> CSJAllKeys) {
        this.CSJAllKeys = CSJAllKeys;
    }

    public List<GdtAllKeys> getGdtAllKeys() {
        return gdtAllKeys;
    }

    public void setGdtAllKeys(List<GdtAllKeys> gdtAllKeys) {
        this.gdtAllKeys = gdtAllKeys;
    }

    public List<ZiYingAllKey> getZiYingAllKey() {
        return ziYingAllKey;
    }

    public void setZiYingAllKey(List<ZiYingAllKey> ziYingAllKey) {
        this.ziYingAllKey = ziYingAllKey;
    }

    public NewPersonPop getNewPersonPop() {
        return newPersonPop;
    }

    public void setNewPersonPop(NewPersonPop newPersonPop) {
        this.newPersonPop = newPersonPop;
    }

    public ContentConfig getContentConfig() {
        return contentConfig;
    }

    public void setContentConfig(ContentConfig contentConfig) {
        this.contentConfig = contentConfig;
    }

    public HomePregingVideo getHomePregingVideo() {
        return homePregingVideo;
    }

    public void setHomePregingVideo(HomePregingVideo homePregingVideo) {
        this.homePregingVideo = homePregingVideo;
    }

    public AdBanner getAdBanner() {
        return adBanner;
    }

    public void setAdBanner(AdBanner adBanner) {
        this.adBanner = adBanner;
    }

    public List<CircleHotTopSpeedBtn> getCircleHotTopSpeedBtn() {
        return circleHotTopSpeedBtn;
    }

    public void setCircleHotTopSpeedBtn(List<CircleHotTopSpeedBtn> circleHotTopSpeedBtn) {
        this.circleHotTopSpeedBtn = circleHotTopSpeedBtn;
    }

    public SaveMoney getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(SaveMoney saveMoney) {
        this.saveMoney = saveMoney;
    }

    public Wxkefu getWxkefu() {
        return wxkefu;
    }

    public void setWxkefu(Wxkefu wxkefu) {
        this.wxkefu = wxkefu;
    }
}
