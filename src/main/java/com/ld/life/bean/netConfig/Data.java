package com.ld.life.bean.netConfig;

import com.ld.life.bean.netConfig.adKaiping.KaiPingAd;
import com.ld.life.bean.netConfig.csjAllKey.CSJAllKeys;
import com.ld.life.bean.netConfig.gdtAllKey.GdtAllKeys;
import com.ld.life.bean.netConfig.newPersonPop.NewPersonPop;
import com.ld.life.bean.netConfig.ziyingAllKey.ZiYingAllKey;
import java.util.List;

public class Data {

    private KaiPingAd kaiPingAd;
    private MiddleAd middleAd;
    private AdRewardVideo adRewardVideo;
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

    public MiddleAd getMiddleAd() {
        return middleAd;
    }

    public AdRewardVideo getAdRewardVideo() {
        return adRewardVideo;
    }

    public List<CSJAllKeys> getCSJAllKeys() {
        return CSJAllKeys;
    }

    public List<GdtAllKeys> getGdtAllKeys() {
        return gdtAllKeys;
    }

    public List<ZiYingAllKey> getZiYingAllKey() {
        return ziYingAllKey;
    }

    public NewPersonPop getNewPersonPop() {
        return newPersonPop;
    }

    public ContentConfig getContentConfig() {
        return contentConfig;
    }

    public HomePregingVideo getHomePregingVideo() {
        return homePregingVideo;
    }

    public AdBanner getAdBanner() {
        return adBanner;
    }

    public List<CircleHotTopSpeedBtn> getCircleHotTopSpeedBtn() {
        return circleHotTopSpeedBtn;
    }

    public SaveMoney getSaveMoney() {
        return saveMoney;
    }

    public Wxkefu getWxkefu() {
        return wxkefu;
    }
}
