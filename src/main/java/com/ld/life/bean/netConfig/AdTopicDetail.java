/*
 * Holds the ints ADSwitch, adType and isweb and the text values adCsjId, content, imageUrl,
 * itemUrl and jumpID; ContentConfig keeps one instance of this class.
 */
package com.ld.life.bean.netConfig;

public class AdTopicDetail {

    /**
     * The name starts with two capitals, so JavaBeans naming keeps the property as ADSwitch
     * instead of lowercasing it, and tools that bind by property name expect that spelling.
     */
    private int ADSwitch;
    private int adType;
    private String adCsjId;
    private String content;
    private String imageUrl;
    /**
     * An int rather than a boolean; unset it reads 0, and any other number is stored unchanged.
     */
    private int isweb;
    private String itemUrl;
    /**
     * jumpID is text, so numeric ids arrive as strings and are not parsed here.
     */
    private String jumpID;

    public int getADSwitch() {
        return ADSwitch;
    }

    public void setADSwitch(int ADSwitch) {
        this.ADSwitch = ADSwitch;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdCsjId() {
        return adCsjId;
    }

    public void setAdCsjId(String adCsjId) {
        this.adCsjId = adCsjId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsweb() {
        return isweb;
    }

    public void setIsweb(int isweb) {
        this.isweb = isweb;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getJumpID() {
        return jumpID;
    }

    public void setJumpID(String jumpID) {
        this.jumpID = jumpID;
    }
}
