/*
 * Holds one discovery category entry for Gson binding, with a name, link and icon, two int flags,
 * an int appid, and two string ids that point to a baike entry and a topic. Every field accepts
 * more than one key spelling on read, and output uses each value name, which is itself accepted on
 * read, so written data reads back into the same fields.
 */
package com.ld.life.bean.discovery;

import com.google.gson.annotations.SerializedName;

public class DiscoveryCategoryItem {
    @SerializedName(alternate = "itemName", value = "ItemName")
    private String ItemName;
    @SerializedName(alternate = "itemUrl", value = "ItemUrl")
    private String ItemUrl;
    @SerializedName(alternate = "isWeb", value = "IsWeb")
    private int IsWeb;
    /**
     * Unlike its neighbours, the primary name here is lowercase status and the capitalized Status
     * is the alternate, so output writes status.
     */
    @SerializedName(alternate = "Status", value = "status")
    private int status;
    @SerializedName(alternate = "itemIcon", value = "ItemIcon")
    private String ItemIcon;
    /**
     * Reads appid, Appid or appId; if the key is missing, the field stays at 0.
     */
    @SerializedName(alternate = {"Appid", "appId"}, value = "appid")
    private int appid;
    /**
     * Both ids are strings; nothing here parses or checks them.
     */
    @SerializedName(alternate = {"OpenBaikeID", "openBaikeId"}, value = "openBaikeID")
    private String openBaikeID;  //百科ID
    @SerializedName(alternate = {"OpenTopicID", "openTopicId"}, value = "openTopicID")
    private String openTopicID;  //话题ID

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getOpenTopicID() {
        return openTopicID;
    }

    public void setOpenTopicID(String openTopicID) {
        this.openTopicID = openTopicID;
    }

    public String getOpenBaikeID() {
        return openBaikeID;
    }

    public void setOpenBaikeID(String openBaikeID) {
        this.openBaikeID = openBaikeID;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getItemUrl() {
        return ItemUrl;
    }

    public void setItemUrl(String ItemUrl) {
        this.ItemUrl = ItemUrl;
    }

    public int getIsWeb() {
        return IsWeb;
    }

    public void setIsWeb(int IsWeb) {
        this.IsWeb = IsWeb;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getItemIcon() {
        return ItemIcon;
    }

    public void setItemIcon(String ItemIcon) {
        this.ItemIcon = ItemIcon;
    }
}
