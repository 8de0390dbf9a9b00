package com.ld.life.bean.netConfig.newPersonPop;

public class NewPersonPop {

    private int fucengSwitch;
    private int status;
    private int homeSwitch;
    private int pinglunSwitch;
    private int baikeSwitch;
    private String version;
    private int isStrongFuceng;
    private int timeCount;
    private int isEveryDayFuceng;
    private int timeLater;
    private String imageUrl;
    private String isweb;
    private String itemName;
    private String itemUrl;
    private String jumpId;
    private int homePosition;

    public int getFucengSwitch() {
        return fucengSwitch;
    }

    public int getStatus() {
        return status;
    }

    public int getHomeSwitch() {
        return homeSwitch;
    }

    public int getPinglunSwitch() {
        return pinglunSwitch;
    }

    public int getBaikeSwitch() {
        return baikeSwitch;
    }

    public String getVersion() {
        return version;
    }

    public int getIsStrongFuceng() {
        return isStrongFuceng;
    }

    public int getTimeCount() {
        return timeCount;
    }

    public int getIsEveryDayFuceng() {
        return isEveryDayFuceng;
    }

    public int getTimeLater() {
        return timeLater;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsweb() {
        return isweb;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getJumpId() {
        return jumpId;
    }

    public int getHomePosition() {
        return homePosition;
    }
}
