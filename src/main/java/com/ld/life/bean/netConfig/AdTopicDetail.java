package com.ld.life.bean.netConfig;

public class AdTopicDetail {

    private int ADSwitch;
    private int adType;
    private String adCsjId;
    private String content;
    private String imageUrl;
    private String isweb;
    private String itemUrl;
    private String jumpID;

    public int getADSwitch() {
        return ADSwitch;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdCsjId() {
        return adCsjId;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsweb() {
        return isweb;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getJumpID() {
        return jumpID;
    }
}
