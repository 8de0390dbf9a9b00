package com.ld.life.bean.netConfig.adKaiping;

public class ZiYing {

    private String imageUrl;
    private String openType;
    private String webTitle;
    private String webUrl;
    private String appId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOpenType() {
        return openType;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getAppId() {
        return appId;
    }
}
