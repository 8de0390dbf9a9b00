package com.ld.life.bean.netConfig.ziyingAllKey;

public class ZiYingAllKey {

    private String biaoShi;
    private String text;
    private int width;
    private int height;
    private String picUrl;
    private int isweb;
    private String itemUrl;
    private String jumpID;
    private String iconUrl;
    private String text1;

    public String getBiaoShi() {
        return biaoShi;
    }

    public String getText() {
        return text;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getIsweb() {
        return isweb;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getJumpID() {
        return jumpID;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getText1() {
        return text1;
    }
}
