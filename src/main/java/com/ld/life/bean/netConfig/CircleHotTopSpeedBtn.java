/*
 * Holds the text values itemIcon, itemName and itemClickUrl together with an int openType.
 */
package com.ld.life.bean.netConfig;

public class CircleHotTopSpeedBtn {

    private String itemIcon;
    private String itemName;
    /**
     * Any int is stored; an unset openType reads 0, and nothing here checks it against
     * itemClickUrl.
     */
    private int openType;
    private String itemClickUrl;

    public String getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getItemClickUrl() {
        return itemClickUrl;
    }

    public void setItemClickUrl(String itemClickUrl) {
        this.itemClickUrl = itemClickUrl;
    }
}
