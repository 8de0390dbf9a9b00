/*
 * Holds the ZiYing section of KaiPingAd: an image URL, an openType, a web title and URL, and an
 * appId, all strings. openType is kept as text rather than a number or enum, so any value is
 * accepted and reading its meaning is left to the caller. Every field reads null until set.
 */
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
