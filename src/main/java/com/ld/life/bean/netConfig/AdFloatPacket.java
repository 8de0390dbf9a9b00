/*
 * Holds splash-screen ad settings as plain fields with getters and setters. The int flags are not
 * limited to 0 or 1 here, so callers decide what each value means.
 */
package com.ld.life.bean.netConfig;

/**
 * 开屏广告实体类
 *
 */
public class AdFloatPacket {

    private int ADSwitch;
    private String content;
    private String imageUrl;
    private int isweb;
    private String itemUrl;
    /**
     * The jump id is a String, unlike the int flags, so it is passed on as text without parsing.
     */
    private String jumpID;

    public int getADSwitch() {
        return ADSwitch;
    }

    public void setADSwitch(int ADSwitch) {
        this.ADSwitch = ADSwitch;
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
