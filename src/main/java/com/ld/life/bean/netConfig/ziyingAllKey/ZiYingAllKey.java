/*
 * Holds text, size, image and link values for one entry as plain fields behind getters and
 * setters, with no checks or derived values; ints start at 0 and Strings at null.
 */
package com.ld.life.bean.netConfig.ziyingAllKey;

public class ZiYingAllKey {

    private String biaoShi;
    private String text;
    /**
     * width and height are stored exactly as set; since 0 is also what an unset field reads, a
     * caller cannot tell an unset size from a zero one.
     */
    private int width;
    private int height;
    private String picUrl;
    /**
     * isweb is stored beside itemUrl and jumpID, but this class does not tie its value to which of
     * them is filled; its accessor is getJumpID, with a capital ID, unlike getJumpId in
     * NewPersonPop.
     */
    private int isweb;
    private String itemUrl;
    private String jumpID;
    private String iconUrl;
    private String text1;

    public String getBiaoShi() {
        return biaoShi;
    }

    public void setBiaoShi(String biaoShi) {
        this.biaoShi = biaoShi;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }
}
