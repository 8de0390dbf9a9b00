/*
 * Carries int flags, timing numbers, image and link details for a popup setting as plain state,
 * with one getter and setter per field. Nothing here reads one field to decide another, checks a
 * range or ties fields together. Every int starts at 0 and every String at null until its setter
 * runs, so callers must treat 0 and null as the unset case.
 */
package com.ld.life.bean.netConfig.newPersonPop;

public class NewPersonPop {

    /**
     * The int flags below hold whatever number is set; this class does not limit any of them to 0
     * and 1, so a caller comparing against 1 must expect other values too.
     */
    private int fucengSwitch;
    private int status;
    private int homeSwitch;
    private int pinglunSwitch;
    private int baikeSwitch;
    /**
     * version is kept as text; this class neither parses nor compares it.
     */
    private String version;
    private int isStrongFuceng;
    /**
     * timeCount and timeLater are plain ints with no unit fixed by this class; 0 is both the
     * default and a valid stored value.
     */
    private int timeCount;
    private int isEveryDayFuceng;
    private int timeLater;
    private String imageUrl;
    /**
     * isweb sits beside itemUrl and jumpId, but nothing here ties its value to which of those is
     * filled.
     */
    private int isweb;
    private String itemName;
    private String itemUrl;
    private String jumpId;
    /**
     * homePosition is unchecked, so negative or out-of-range values are stored as given.
     */
    private int homePosition;

    public int getFucengSwitch() {
        return fucengSwitch;
    }

    public void setFucengSwitch(int fucengSwitch) {
        this.fucengSwitch = fucengSwitch;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHomeSwitch() {
        return homeSwitch;
    }

    public void setHomeSwitch(int homeSwitch) {
        this.homeSwitch = homeSwitch;
    }

    public int getPinglunSwitch() {
        return pinglunSwitch;
    }

    public void setPinglunSwitch(int pinglunSwitch) {
        this.pinglunSwitch = pinglunSwitch;
    }

    public int getBaikeSwitch() {
        return baikeSwitch;
    }

    public void setBaikeSwitch(int baikeSwitch) {
        this.baikeSwitch = baikeSwitch;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIsStrongFuceng() {
        return isStrongFuceng;
    }

    public void setIsStrongFuceng(int isStrongFuceng) {
        this.isStrongFuceng = isStrongFuceng;
    }

    public int getTimeCount() {
        return timeCount;
    }

    public void setTimeCount(int timeCount) {
        this.timeCount = timeCount;
    }

    public int getIsEveryDayFuceng() {
        return isEveryDayFuceng;
    }

    public void setIsEveryDayFuceng(int isEveryDayFuceng) {
        this.isEveryDayFuceng = isEveryDayFuceng;
    }

    public int getTimeLater() {
        return timeLater;
    }

    public void setTimeLater(int timeLater) {
        this.timeLater = timeLater;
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

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getJumpId() {
        return jumpId;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public int getHomePosition() {
        return homePosition;
    }

    public void setHomePosition(int homePosition) {
        this.homePosition = homePosition;
    }
}
