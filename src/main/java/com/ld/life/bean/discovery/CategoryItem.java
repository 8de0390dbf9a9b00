/*
 * Holds one category entry: name, link, icon and two int values, IsWeb and status. It has the same
 * first five fields as DiscoveryCategoryItem but no SerializedName aliases, so a Gson read binds
 * each field only to its exact key, such as ItemName but not itemName.
 */
package com.ld.life.bean.discovery;

public class CategoryItem {

    private String ItemName;
    private String ItemUrl;
    private int IsWeb;
    private int status;
    private String ItemIcon;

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
