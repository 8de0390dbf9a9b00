/*
 * Holds one TalkQun category entry: name, content text, link, icon, IsWeb and status ints, and
 * topic and baike id strings. Unlike DiscoveryCategoryItem, it has no SerializedName aliases and
 * no appid.
 */
package com.ld.life.bean.discovery;

public class TalkQunCategoryItem {
	private String ItemName;
	/**
	 * ItemContent is the one field this entry adds over the other category item types.
	 */
	private String ItemContent;
	private String ItemUrl;
	private int IsWeb;
	private int status;
	private String ItemIcon;
	/**
	 * Both ids are stored as strings with no parsing, as in DiscoveryCategoryItem.
	 */
	private String openTopicID;
	private String openBaikeID;  //百科ID

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public String getItemContent() {
		return ItemContent;
	}

	public void setItemContent(String itemContent) {
		ItemContent = itemContent;
	}

	public String getItemUrl() {
		return ItemUrl;
	}

	public void setItemUrl(String itemUrl) {
		ItemUrl = itemUrl;
	}

	public int getIsWeb() {
		return IsWeb;
	}

	public void setIsWeb(int isWeb) {
		IsWeb = isWeb;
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

	public void setItemIcon(String itemIcon) {
		ItemIcon = itemIcon;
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
}
