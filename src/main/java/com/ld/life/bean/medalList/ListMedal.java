/*
 * Holds one medal entry as plain mutable state: every field is private and reached only through a
 * matching getter and setter, with no validation, defaults or derived values. Each field keeps the
 * underscore spelling of the response key noted beside it, while the accessors are camel-cased, so
 * getMedalLevel reads medal_level and getDownColourPic reads down_colour_pic.
 */
package com.ld.life.bean.medalList;

public class ListMedal {

	private int	id;//"id": 1, 勋章id
	private int	standard;//"standard": 1, 勋章达成标准
	private String	categoryname;//"categoryname": "发帖勋章", 勋章类型名字
	private String	levelname;//"levelname": "一级", 勋章等级名字
	private int	medal_level;//"medal_level": 1, 勋章等级
	private int	categoryid;//"categoryid": 1, 勋章类型id
	/**
	 * Stored as an int flag rather than a boolean, so callers compare it against 1; no other value
	 * gets any special handling here.
	 */
	private int	isreceive;//"isreceive": 0, //是不是有该勋章：1：有，默认0：没有
	/**
	 * The colour pair and the gray pair are four independent strings, each null until set; nothing
	 * in this class chooses between them, so any choice based on isreceive or state has to be made
	 * by the caller.
	 */
	private String	down_colour_pic;//"down_colour_pic": "", 勋章 显示图片
	private String	up_colour_pic;//"up_colour_pic": "", 勋章 显示图片
	private String	down_gray_pic;//"down_gray_pic": "", 勋章 未获取显示图片
	private String	up_gray_pic;//"up_gray_pic": "", 勋章 未获取显示图片
	/**
	 * state and isreceive are separate fields with no link kept between them, so setting one never
	 * changes the other.
	 */
	private int	state;//"state": 1, 勋章有无：0:无
	private String	describe;//"describe": "", 勋章描述
	private int isuse;//"isuse": 0, //是否使用
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getStandard() {
		return standard;
	}
	public void setStandard(int standard) {
		this.standard = standard;
	}
	public String getCategoryname() {
		return categoryname;
	}
	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}
	public String getLevelname() {
		return levelname;
	}
	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}
	public int getMedalLevel() {
		return medal_level;
	}
	public void setMedalLevel(int medal_level) {
		this.medal_level = medal_level;
	}
	public int getCategoryid() {
		return categoryid;
	}
	public void setCategoryid(int categoryid) {
		this.categoryid = categoryid;
	}
	public int getIsreceive() {
		return isreceive;
	}
	public void setIsreceive(int isreceive) {
		this.isreceive = isreceive;
	}
	public String getDownColourPic() {
		return down_colour_pic;
	}
	public void setDownColourPic(String down_colour_pic) {
		this.down_colour_pic = down_colour_pic;
	}
	public String getUpColourPic() {
		return up_colour_pic;
	}
	public void setUpColourPic(String up_colour_pic) {
		this.up_colour_pic = up_colour_pic;
	}
	public String getDownGrayPic() {
		return down_gray_pic;
	}
	public void setDownGrayPic(String down_gray_pic) {
		this.down_gray_pic = down_gray_pic;
	}
	public String getUpGrayPic() {
		return up_gray_pic;
	}
	public void setUpGrayPic(String up_gray_pic) {
		this.up_gray_pic = up_gray_pic;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public int getIsuse() {
		return isuse;
	}
	public void setIsuse(int isuse) {
		this.isuse = isuse;
	}
}
